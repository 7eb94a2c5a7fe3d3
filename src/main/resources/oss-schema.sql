-- 文件存储服务的表；state：0 已创建，1 文件已写入
CREATE TABLE IF NOT EXISTS file_record (
    id          INT          NOT NULL AUTO_INCREMENT,
    bucket      INT          NOT NULL,
    filename    VARCHAR(255) NOT NULL,
    ext_name    VARCHAR(32)  NOT NULL,
    size        BIGINT       NOT NULL,
    state       TINYINT      NOT NULL DEFAULT 0,
    create_time DATETIME     NOT NULL,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

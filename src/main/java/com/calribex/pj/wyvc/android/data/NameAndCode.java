/*
 * Serializable holder for nine string fields (ids, a code number, names, a description and a
 * creation time), each with a plain getter and setter. Implementing Serializable lets whole
 * instances pass through Java serialization. No field is checked or defaulted, so any of them may
 * be null.
 */
package com.calribex.pj.wyvc.android.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding, removing
 * or retyping a field changes it, and instances serialized with the earlier shape then fail to
 * deserialize.
 */
public class NameAndCode implements Serializable {

    private String id;
    private String codeno;
    private String name;
    private String welltypeid;
    private String welltypename;
    private String desc;
    private String metteringroomid;
    private String metteringroomname;
    /**
     * The creation time is kept as plain text; no date parsing or format check happens here.
     */
    private String createtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCodeno() {
        return codeno;
    }

    public void setCodeno(String codeno) {
        this.codeno = codeno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWelltypeid() {
        return welltypeid;
    }

    public void setWelltypeid(String welltypeid) {
        this.welltypeid = welltypeid;
    }

    public String getWelltypename() {
        return welltypename;
    }

    public void setWelltypename(String welltypename) {
        this.welltypename = welltypename;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMetteringroomid() {
        return metteringroomid;
    }

    public void setMetteringroomid(String metteringroomid) {
        this.metteringroomid = metteringroomid;
    }

    public String getMetteringroomname() {
        return metteringroomname;
    }

    public void setMetteringroomname(String metteringroomname) {
        this.metteringroomname = metteringroomname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

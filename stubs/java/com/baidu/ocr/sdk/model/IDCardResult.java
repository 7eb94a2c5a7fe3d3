package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's ID-card answer (see com.baidu.ocr.sdk.OCR): the fields the app
 * reads, set by whoever builds the answer.
 */
public class IDCardResult {
    private Word mName;
    private Word mGender;
    private Word mEthnic;
    private Word mBirthday;
    private Word mAddress;
    private Word mIdNumber;
    private Word mSignDate;
    private Word mExpiryDate;
    private Word mIssueAuthority;

    public Word getName() { return mName; }
    public void setName(Word name) { mName = name; }
    public Word getGender() { return mGender; }
    public void setGender(Word gender) { mGender = gender; }
    public Word getEthnic() { return mEthnic; }
    public void setEthnic(Word ethnic) { mEthnic = ethnic; }
    public Word getBirthday() { return mBirthday; }
    public void setBirthday(Word birthday) { mBirthday = birthday; }
    public Word getAddress() { return mAddress; }
    public void setAddress(Word address) { mAddress = address; }
    public Word getIdNumber() { return mIdNumber; }
    public void setIdNumber(Word idNumber) { mIdNumber = idNumber; }
    public Word getSignDate() { return mSignDate; }
    public void setSignDate(Word signDate) { mSignDate = signDate; }
    public Word getExpiryDate() { return mExpiryDate; }
    public void setExpiryDate(Word expiryDate) { mExpiryDate = expiryDate; }
    public Word getIssueAuthority() { return mIssueAuthority; }
    public void setIssueAuthority(Word issueAuthority) { mIssueAuthority = issueAuthority; }
}

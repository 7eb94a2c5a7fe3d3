package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's recognised field (see com.baidu.ocr.sdk.OCR): its text.
 */
public class Word {
    private final String mWords;

    public Word(String words) {
        mWords = words;
    }

    @Override
    public String toString() {
        return mWords;
    }
}

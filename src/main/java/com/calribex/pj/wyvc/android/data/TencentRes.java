/*
 * Holds a double Sim and the strings Result and Description, each with a getter and setter. Sim
 * reads 0.0 until set. The setters can assign without a this qualifier because the capitalised
 * field names differ in case from the lower-case parameters.
 */
package com.calribex.pj.wyvc.android.data;

public class TencentRes {

    private double Sim;
    private String Result;
    private String Description;

    public double getSim() {
        return Sim;
    }

    public void setSim(double sim) {
        Sim = sim;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}

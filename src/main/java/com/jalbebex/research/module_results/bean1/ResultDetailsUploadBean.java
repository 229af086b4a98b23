/*
 * Mutable holder for a name, an int value and two independent boolean flags, each read and written
 * only through its own getter and setter.
 */
package com.jalbebex.research.module_results.bean1;

public class ResultDetailsUploadBean {

    private boolean Selected;

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    private String name;
   private int in;
   private boolean aBoolean;

    public ResultDetailsUploadBean() {
    }

    public String getName() {
        return name;
    }

    public int getIn() {
        return in;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIn(int in) {
        this.in = in;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }


    /**
     * Prints name, in and aBoolean only; the Selected flag is left out of this text, so two
     * instances differing only in Selected print identically.
     */
    @Override
    public String toString() {
        return "ResultDetailsUploadBean{" +
                "name='" + name + '\'' +
                ", in=" + in +
                ", aBoolean=" + aBoolean +
                '}';
    }
}

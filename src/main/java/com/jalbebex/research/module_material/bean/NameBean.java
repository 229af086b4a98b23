/*
 * Plain holder for one string field, nema, with a getter and setter.
 */
package com.jalbebex.research.module_material.bean;

public class NameBean {
    private String nema;

    public String getNema() {
        return nema;
    }

    public void setNema(String nema) {
        this.nema = nema;
    }


}

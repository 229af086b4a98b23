/*
 * Partial-update body: the fields are boxed types so an unset one stays null, while the setters
 * take primitives and autobox them.
 */
package com.jalbebex.research.module_material.bean;

/**
 * 修改材料(PUT api/material/{id})的请求体; 没设置的项为 null, 不会发出
 * {"id":1,"name":"...","author":"...","company":"...","pageNumber":1,"pageFooter":0,"duplexPrint":0,"essence":1}
 */
public class PdfModifyBean {

    /**
     * Integer rather than int because a primitive would default to 0 and be sent as a real value,
     * overwriting flags the caller never set.
     */
    private Integer id;
    private String name;
    private String author;
    private String company;
    private Integer pageNumber;
    private Integer pageFooter;
    private Integer duplexPrint;
    private Integer essence;

    /**
     * Passing 0 stores 0, which is sent; only leaving a setter uncalled keeps that field out of
     * the request.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageFooter(int pageFooter) {
        this.pageFooter = pageFooter;
    }

    public void setDuplexPrint(int duplexPrint) {
        this.duplexPrint = duplexPrint;
    }

    public void setEssence(int essence) {
        this.essence = essence;
    }
}

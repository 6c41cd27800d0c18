/*
 * Holds the user record the server returns, Serializable so Java serialization can write and read
 * it whole.
 */
package com.beltarix.android.model;

import java.io.Serializable;

/**
 * The logged-in user as the server returns it and the app keeps it.
 */
public class UserInfo implements Serializable {

    /**
     * id and cellphone have getters but no setters in this class; name, idNum and status can also
     * be changed through setters.
     */
    private long id;
    private String name;
    private String idNum;
    private String cellphone;
    private int status;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * A mutable holder for one registration record. All eight fields are Strings, including the date,
 * which is stored as given with no parsing or format check. Each setter copies its argument
 * straight into the field.
 */
package com.norlavan.gettersetter;

public class GetterSetter_Registration {


    /**
     * The field names start with a capital letter. Each setter parameter differs from its field
     * only in case, so the setters can assign without this.
     */
    private String Serial;
    private String IMEI;
    private String Name;
    private String Mobile;
    private String Email;
    private String City;
    /**
     * Kept as raw text, so sorting or comparing records by it is lexicographic and depends on the
     * format the caller supplies.
     */
    private String Store_Date;
    private String Remarks;

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String serial) {
        Serial = serial;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String iMEI) {
        IMEI = iMEI;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStore_Date() {
        return Store_Date;
    }

    public void setStore_Date(String storeDate) {
        Store_Date = storeDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}

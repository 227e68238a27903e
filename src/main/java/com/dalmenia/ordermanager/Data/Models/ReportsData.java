package com.dalmenia.ordermanager.Data.Models;

/**
 * Four untagged strings with setters only. Code outside the class can write them but has no way to
 * read them back.
 */
public class ReportsData {
    private String reporst_orderID;
    private String reporst_orderItems;
    private String payment_method;
    private String order_delivered;

    public void setReporst_orderID(String reporst_orderID) {
        this.reporst_orderID = reporst_orderID;
    }

    public void setReporst_orderItems(String reporst_orderItems) {
        this.reporst_orderItems = reporst_orderItems;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setOrder_delivered(String order_delivered) {
        this.order_delivered = order_delivered;
    }
}

/*
 * A plain mutable holder for an order id, paid amount and transaction id, with hand-written
 * getters and setters and no validation.
 */
package com.obrinia.aitici.entity;

public class PreOrderBean {

    private int id;
    /**
     * Stored as a float, so an amount such as 0.1 is held only approximately.
     */
    private float payMoney;
    private String transactionId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}

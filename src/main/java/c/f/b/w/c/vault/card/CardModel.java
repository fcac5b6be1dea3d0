/*
 * Mutable holder for one payment card: id and timestamps, title and description, bank and company
 * names, colours, number, holder, expiry, CVV, PIN, currency, payment system, custom fields and
 * weight. Most fields have a getter and setter pair. id, createTime, updateTime and weight are set
 * by no method in this class. createTime, updateTime and weight also have no getter. Equality and
 * hashing rest on id and createTime only, so cards that differ in every other detail still compare
 * equal.
 */
package c.f.b.w.c.vault.card;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import app.catalog.PaymentSystem;
import c.f.b.w.c.vault.field.CustomField;

public class CardModel {
    private String id;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String title;
    private String description;
    private String bankName;
    private String color;
    private String background;
    private String number;
    private String cardHolderName;
    private String companyName;
    private LocalDateTime expirationDate;
    private String cvv;
    private String pin;
    private String currency;
    /**
     * Found from the number by the card store; not stored with the card.
     */
    private transient PaymentSystem paymentSystem;
    /**
     * Starts as an empty list and has no setter, so getCustomFields never returns null. The
     * returned list is the live field, so additions through it change this card.
     */
    private List<CustomField> customFields = new ArrayList<>();
    private long weight;

    public String getBackground() {
        return background;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getColor() {
        return color;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCurrency() {
        return currency;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public String getCvv() {
        return cvv;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public String getIdValue() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public PaymentSystem getPaymentSystem() {
        return paymentSystem;
    }

    public String getDescription() {
        return description;
    }

    public String getPin() {
        return pin;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground(String str) {
        this.background = str;
    }

    public void setBankName(String str) {
        this.bankName = str;
    }

    public void setCardHolderName(String str) {
        this.cardHolderName = str;
    }

    public void setColor(String str) {
        this.color = str;
    }

    public void setCompanyName(String str) {
        this.companyName = str;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public void setCvv(String str) {
        this.cvv = str;
    }

    public void setExpirationDate(LocalDateTime zonedDateTime) {
        this.expirationDate = zonedDateTime;
    }

    public void setNumber(String str) {
        this.number = str;
    }

    public void setPin(String str) {
        this.pin = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setPaymentSystem(PaymentSystem paymentSystem) {
        this.paymentSystem = paymentSystem;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || CardModel.class != obj.getClass()) {
            return false;
        }
        CardModel cardModel = (CardModel) obj;
        // this.id must be non-null or a NullPointerException is thrown, even when the other card's
        // id is also null.
        if (!this.id.equals(cardModel.id)) {
            return false;
        }
        // createTime is compared null-safely. Two nulls match, while exactly one null does not. z
        // starts true, so the both-null case falls through to true.
        LocalDateTime zonedDateTime = this.createTime;
        LocalDateTime zonedDateTime2 = cardModel.createTime;
        if (zonedDateTime != null) {
            z = zonedDateTime.equals(zonedDateTime2);
        } else if (zonedDateTime2 != null) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so cards equal by id and createTime share a hash.
        // This also requires a non-null id.
        int hashCode = this.id.hashCode() * 31;
        LocalDateTime zonedDateTime = this.createTime;
        return hashCode + (zonedDateTime != null ? zonedDateTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Includes every field, with number, cvv and pin printed as stored.
        return "CardModel{id='" + this.id + "', createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", title='" + this.title + "', description='" + this.description + "', bankName='" + this.bankName + "', color='" + this.color + "', background='" + this.background + "', number='" + this.number + "', cardHolderName='" + this.cardHolderName + "', companyName='" + this.companyName + "', expirationDate=" + this.expirationDate + ", cvv='" + this.cvv + "', pin='" + this.pin + "', currency='" + this.currency + "', paymentSystem='" + this.paymentSystem + "', customFields=" + this.customFields + ", weight=" + this.weight + '}';
    }
}

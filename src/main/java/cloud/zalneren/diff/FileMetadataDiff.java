/*
 * Compares two CardModel values across twelve fields: title, bank name, color, background, number,
 * holder name, company name, expiration date, CVV, currency, payment system and PIN. One method
 * folds these into a single equality test. The other returns one ChangeField marker for each field
 * that differs, so a caller can tell which parts of a card changed.
 */
package cloud.zalneren.diff;

import com.cysavio.secureapp.domain.SyncEvents.ChangeField;
import c.f.b.w.c.vault.card.CardModel;
import app.util.ObjectUtils;

import java.util.LinkedList;
import java.util.List;

public class FileMetadataDiff {
    public static boolean isSameMetadata(CardModel oldItem, CardModel newItem) {
        // Checks the same twelve fields with the same ObjectUtils.equal comparisons as
        // diffMetadata, so it is true exactly when diffMetadata would return an empty list; the &&
        // chain stops at the first mismatch.
        return  ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle())
                && ObjectUtils.equal(oldItem.getBankName(), newItem.getBankName())
                && ObjectUtils.equal(oldItem.getColor(), newItem.getColor())
                && ObjectUtils.equal(oldItem.getBackground(), newItem.getBackground())
                && ObjectUtils.equal(oldItem.getNumber(), newItem.getNumber())
                && ObjectUtils.equal(oldItem.getCardHolderName(), newItem.getCardHolderName())
                && ObjectUtils.equal(oldItem.getCompanyName(), newItem.getCompanyName())
                && ObjectUtils.equal(oldItem.getExpirationDate(), newItem.getExpirationDate())
                && ObjectUtils.equal(oldItem.getCvv(), newItem.getCvv())
                && ObjectUtils.equal(oldItem.getCurrency(), newItem.getCurrency())
                && ObjectUtils.equal(oldItem.getPaymentSystem(), newItem.getPaymentSystem())
                && ObjectUtils.equal(oldItem.getPin(), newItem.getPin());
    }

    /**
     * Returns an empty list when every field matches. Entries follow the order of the checks
     * below: if only title and pin differ, the result is [NAME, PIN].
     */
    public static List<Object> diffMetadata(CardModel oldItem, CardModel newItem) {
        // A new list is built on each call; each differing field adds one distinct marker, so the
        // result holds zero to twelve entries.
        List<Object> changes = new LinkedList<>();
        if (!ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle())) {
            changes.add(ChangeField.NAME);
        }
        if (!ObjectUtils.equal(oldItem.getBankName(), newItem.getBankName())) {
            changes.add(ChangeField.BANK_NAME);
        }
        if (!ObjectUtils.equal(oldItem.getColor(), newItem.getColor())) {
            changes.add(ChangeField.COLOR);
        }
        if (!ObjectUtils.equal(oldItem.getBackground(), newItem.getBackground())) {
            // A background difference is reported as SHIRT, apart from COLOR, whereas FileItemDiff
            // folds background changes into COLOR.
            changes.add(ChangeField.SHIRT);
        }
        if (!ObjectUtils.equal(oldItem.getNumber(), newItem.getNumber())) {
            changes.add(ChangeField.NUMBER);
        }
        if (!ObjectUtils.equal(oldItem.getCardHolderName(), newItem.getCardHolderName())) {
            changes.add(ChangeField.HOLDER_NAME);
        }
        if (!ObjectUtils.equal(oldItem.getCompanyName(), newItem.getCompanyName())) {
            changes.add(ChangeField.COMPANY_NAME);
        }
        if (!ObjectUtils.equal(oldItem.getExpirationDate(), newItem.getExpirationDate())) {
            changes.add(ChangeField.EXPIRATION_DATE);
        }
        if (!ObjectUtils.equal(oldItem.getCvv(), newItem.getCvv())) {
            changes.add(ChangeField.CVV);
        }
        if (!ObjectUtils.equal(oldItem.getCurrency(), newItem.getCurrency())) {
            changes.add(ChangeField.CURRENCY);
        }
        if (!ObjectUtils.equal(oldItem.getPaymentSystem(), newItem.getPaymentSystem())) {
            changes.add(ChangeField.PAYMENT_SYSTEM);
        }
        // PIN is checked last, so when present it is always the final entry.
        if (!ObjectUtils.equal(oldItem.getPin(), newItem.getPin())) {
            changes.add(ChangeField.PIN);
        }
        return changes;
    }
}

/*
 * Immutable record of one notification's state: its type, a visibility flag, four integer counters
 * and a timestamp. Every field is final and is set once by the first constructor, which the mask
 * constructor delegates to. Each field has two getters that return the same value, one with a
 * Value or State suffix. equals and hashCode cover all seven fields, with type and time handled
 * null-safely. As a result, instances holding the same values are interchangeable as map keys.
 */
package c.f.b.w.c.notify;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class Notification2 {

    /**
     * Seven notification kinds. The type field holds one of them or null, and equals and hashCode
     * handle the null.
     */
    public static enum NotificationType {
        TRIAL_SUBSCRIPTION,
        RATE_APP,
        SYNC_ERROR,
        SUBSCRIBE_OFFER,
        SET_PIN_CODE,
        BURGLAR_PHOTO_CREATED,
        NO_NOTIFICATION
    }


    private final NotificationType type;

    private final boolean visible;

    private final int counter;

    private final int openAppCounter;

    private final int notNowCounter;

    private final int openByUser;

    private final LocalDateTime time;

    public final NotificationType getNotificationType() {
        return  this.type;
    }

    public final int getCounterValue() {
        return counter;
    }

    public final int getNotNowCounterValue() {
        return notNowCounter;
    }

    public final int getOpenAppCounterValue() {
        return openAppCounter;
    }

    public final int getOpenByUserValue() {
        return  openByUser;
    }

    public final LocalDateTime getTimeValue() {
        return  time;
    }

    public final boolean isVisibleState() {
        return  visible;
    }




    /**
     * Stores the values as given without checks, so type and time may be null and counters may be
     * negative.
     */
    public Notification2(NotificationType type, boolean visible, int counter, int openAppCounter, int notNowCounter, int openByUser, LocalDateTime time) {
        this.type = type;
        this.visible = visible;
        this.counter = counter;
        this.openAppCounter = openAppCounter;
        this.notNowCounter = notNowCounter;
        this.openByUser = openByUser;
        this.time = time;
    }

    // Bit 0x40 of the mask means no time was given: the current UTC time is used.
    public Notification2(NotificationType type, boolean visible, int counter, int openAppCounter, int notNowCounter, int openByUser, LocalDateTime time, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x40 is read; other mask bits and the marker are ignored. Example: mask 64
        // replaces the passed time, even a non-null one, with the current UTC time, while mask 0
        // keeps the passed time.
        this(type, visible, counter, openAppCounter, notNowCounter, openByUser, (mask & 64) != 0 ? LocalDateTime.now(ZoneOffset.UTC) : time);
    }

    public final NotificationType getType() {
        return type;
    }


    public final boolean isVisible() {
        return visible;
    }


    public final int getCounter() {
        return counter;
    }


    public final int getOpenAppCounter() {
        return openAppCounter;
    }


    public final int getNotNowCounter() {
        return notNowCounter;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts null as false, so no separate null check is needed.
        if (obj instanceof Notification2) {
            Notification2 notification = (Notification2) obj;
            if (Objects.equals(this.type, notification.type) && this.visible == notification.visible && this.counter == notification.counter && this.openAppCounter == notification.openAppCounter && this.notNowCounter == notification.notNowCounter && this.openByUser == notification.openByUser && Objects.equals(this.time, notification.time)) {
                return true;
            }
        }
        return false;
    }

    public final int getOpenByUser() {
        return openByUser;
    }

    public final LocalDateTime getTime() {
        return time;
    }


    @Override
    public int hashCode() {
        NotificationType type = this.type;
        int timeHash = 0;
        int hashCode = (type != null ? type.hashCode() : 0) * 31;
        int visibleHash = this.visible ? 1 : 0;
        LocalDateTime time = this.time;
        if (time != null) {
            timeHash = time.hashCode();
        }
        // Folds the fields in declaration order with multiplier 31, using 0 for a null type or
        // time and 1 or 0 for visible; int overflow wraps silently. Example: type hash 0, visible
        // true, all counters 0 and time null give 1, 31, 961, 29791, 923521, then 28629151.
        return (((((hashCode + visibleHash) * 31 + counter) * 31 + openAppCounter) * 31 + notNowCounter) * 31 + openByUser) * 31 + timeHash;
    }


    @Override
    public String toString() {
        // The output is labelled Notification, not Notification2.
        return "Notification(type=" + this.type + ", visible=" + this.visible + ", counter=" + this.counter + ", openAppCounter=" + this.openAppCounter + ", notNowCounter=" + this.notNowCounter + ", openByUser=" + this.openByUser + ", time=" + this.time + ")";
    }


}

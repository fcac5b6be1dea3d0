/*
 * Converts between the Notification2 model and the RateAppState database entity in both
 * directions, copying seven values by position and passing null through. toEntity and toModel read
 * and write the same seven slots in the same order, so a value survives a round trip only while
 * both constructors keep that order.
 */
package app.data.mapper;

import c.f.b.w.c.notify.Notification2;
import com.cysavio.secureapp.data.source.local.db.entity.RateAppState;

public final class DeviceMapper {

    public final RateAppState toEntity(Notification2 notification) {
        // A null notification and a notification without a type both end here as null, so callers
        // must handle a missing entity.
        Notification2.NotificationType notificationType = notification != null ? notification.getNotificationType() : null;
        if (notificationType == null) {
            return null;
        }

        return new RateAppState(
                notification.getNotificationType(),
                notification.isVisibleState(),
                notification.getCounterValue(),
                notification.getOpenAppCounterValue(),
                notification.getNotNowCounterValue(),
                notification.getOpenByUserValue(),
                notification.getTimeValue());
    }

    public final Notification2 toModel(RateAppState entity) {
        if (entity == null) {
            return null;
        }

        return new Notification2(
                entity.getType(),
                entity.isRated(),
                entity.getShownCounter(),
                entity.getOpenAppCounter(),
                entity.getNotNowCounter(),
                entity.getOpenByUser(),
                entity.getTime());
    }
}

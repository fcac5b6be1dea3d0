/*
 * Holds a colour id and key chosen at construction. It uses them to build a SelectColorPresenter
 * around a RecordsGateway that wraps a SpaceRepository.
 */
package app.lib.core.di.color;

import cloud.rendalia.SpaceRepository;
import app.records.gateway.RecordsGateway;

import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;

public class ColorModule {

    /**
     * Only the constructor assigns this field, so each presenter this module creates receives the
     * same id and key.
     */
    private int colorId;

    private String colorKey;

    public ColorModule(int colorId, String colorKey) {
        this.colorId = colorId;
        this.colorKey = colorKey;
    }

    SelectColorPresenter createPresenter(RecordsGateway records) {
        SelectColorPresenter presenter = new SelectColorPresenter(records, colorId, colorKey);
        return presenter;
    }

    RecordsGateway createRecordsGateway(SpaceRepository spaceRepository) {
        return new RecordsGateway(spaceRepository);
    }
}

/*
 * Callback for model-to-class lookups; the FIK matching helper passes an empty list, not null,
 * when nothing matches.
 */
package com.cymelia.printerdb.database.listeners;

import com.cymelia.printerdb.database.entity.ModelToClassEntity;

import java.util.List;

public interface ModelToClassListener {
    void onModelToClassResponse(List<ModelToClassEntity>  modelToClassEntityList);
}

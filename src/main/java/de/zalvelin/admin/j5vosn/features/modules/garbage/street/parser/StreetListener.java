package de.zalvelin.admin.j5vosn.features.modules.garbage.street.parser;

import java.util.List;

/**
 * Receives the parsed street list on the main thread, after the parse task finishes.
 */
public interface StreetListener {

    /**
     * Called when the streets have been parsed.
     * @param streets The streets.
     */
    public void onStreetsLoaded(List streets);
}

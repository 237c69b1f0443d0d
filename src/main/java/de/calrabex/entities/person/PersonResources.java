package de.calrabex.entities.person;

import java.util.ListResourceBundle;

/**
 * Default message bundle for person code, mapping each PersonResourceConstants key to its English
 * text, used when no locale-specific bundle matches.
 */
public final class PersonResources extends ListResourceBundle {

    private final Object[][] contents = {
            {PersonResourceConstants.ERROR_INVALID_EMAIL, "Ignoring invalid email address."}
    };

    @Override
    public final Object[][] getContents() {
        return contents;
    }

}

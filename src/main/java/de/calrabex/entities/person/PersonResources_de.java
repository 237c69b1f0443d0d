package de.calrabex.entities.person;

import java.util.ListResourceBundle;

/**
 * German variant of PersonResources, chosen by ResourceBundle for German locales and using the
 * same key.
 */
public final class PersonResources_de extends ListResourceBundle {

    private final Object[][] contents = {
            {PersonResourceConstants.ERROR_INVALID_EMAIL, "Ungültig eMail-Adresse wird ignoriert."}
    };

    @Override
    public final Object[][] getContents() {
        return contents;
    }

}

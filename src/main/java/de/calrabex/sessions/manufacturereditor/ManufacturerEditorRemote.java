/*
 * Manufacturer editor view that inherits every address editor remote method and adds none.
 */
package de.calrabex.sessions.manufacturereditor;

import de.calrabex.sessions.addresseditor.AddressEditorRemote;

public interface ManufacturerEditorRemote extends AddressEditorRemote {

}

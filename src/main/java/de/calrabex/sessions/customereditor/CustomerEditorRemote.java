/*
 * Subtype that reuses the address editor's remote methods unchanged for customers.
 */
package de.calrabex.sessions.customereditor;

import de.calrabex.sessions.addresseditor.AddressEditorRemote;

public interface CustomerEditorRemote extends AddressEditorRemote {
}

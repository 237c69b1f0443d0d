package de.calrabex.sessions.folder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime because FolderNotification reads it by reflection on the target class.
 */
@Retention( RetentionPolicy.RUNTIME )

@Target( ElementType.TYPE )

public @interface Folder {

	/**
	 * Sent as the CALRABEXClass property of the folder messages.
	 */
	public String value();

}

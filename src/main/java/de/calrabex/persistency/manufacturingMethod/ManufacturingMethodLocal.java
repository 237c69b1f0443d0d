/*
 * Local contract for a manufacturing method, offering its id, a read-write designation, a
 * read-only locking user and a process symbol whose image conversion may raise IOException.
 */
package de.calrabex.persistency.manufacturingMethod;

import de.calrabex.common.CalrabexEntityLocal;

import java.awt.Image;
import java.io.IOException;

public interface ManufacturingMethodLocal extends CalrabexEntityLocal {

    int getManufacturingMethodId();

    String getDesignation();

    void setDesignation(String name);

    String getLockingUser();

    Image getProcessSymbol() throws IOException;

    public void setProcessSymbol(Image symbol) throws IOException;
}

/*
 * Abstract folder bean for addresses. Subclasses implement searching, lookup of value objects and
 * keys, and removal. Folder items are shown as DefaultDisplayableValueObject.
 */
package de.calrabex.sessions.addressmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.util.Collection;

import javax.ejb.FinderException;

public abstract class AddressManagerBean {
    
    
    public abstract Collection<AddressResult> searchBy(String mode, String criteria) throws SearchException;
    public Class getValueObjectClass(){
        return FolderRemote.DefaultDisplayableValueObject.class;
    }
   
    public abstract Object[] getValueObjects(Object[] primaryKeys) throws FinderException;
    public abstract Object getPrimaryKey(String number) throws FolderRemote.FolderException;

    /**
     * Always throws, so addresses are never created through this bean.
     */
    public Object createFolderItem() throws FolderRemote.FolderException{
        throw new FolderRemote.FolderException();
    }
   
    public abstract void removeFolderItem(Object primaryKey) throws FolderRemote.FolderException;
    
}

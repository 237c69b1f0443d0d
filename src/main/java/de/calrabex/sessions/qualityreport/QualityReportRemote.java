/*
 * Remote interface with two report overloads. One takes an object array and the other a
 * Collection, each with a raw Map, and both return a String.
 */
package de.calrabex.sessions.qualityreport;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBObject;

public interface QualityReportRemote extends EJBObject {

    public String report(Object objects[], Map map) throws ReportException, RemoteException;
    
    public String report(Collection c, Map map) throws ReportException, RemoteException;
}

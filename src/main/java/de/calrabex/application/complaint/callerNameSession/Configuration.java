package de.calrabex.application.complaint.callerNameSession;

import java.net.URL;

import javax.ejb.Local;

@Local
public interface Configuration {
	public String getSenderAddress();
	public URL getRootURL();
	public boolean isCallerInRole(String role);
	public String getVersion();
}

package de.calrabex.application.complaint.callerNameSession;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.annotation.security.DeclareRoles;
import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@DeclareRoles({"User", "Supervisor",
	"ComplaintAdmin", "ComplaintChampion",
	"ComplaintCreator", "ComplaintClarificationChampion",
	"ComplaintMeasureChampion", "ComplaintCostChampion", "ComplaintReader",
	"ControlPlanReader", "ControlPlanEditor"})
@RemoteHome(CallerNameSessionHome.class)
public class CallerNameSessionBean implements Configuration {
  private static final Logger LOGGER = Logger.getLogger(CallerNameSessionBean.class.getName());
	@PersistenceContext private EntityManager em;
	@Resource private SessionContext ctx;
	@Resource private String senderAddress;
        @Resource private int rootPort = 8080;


	public CallerNameSessionBean() {}


	@RolesAllowed({"User", "Supervisor",
		"ComplaintAdmin", "ComplaintChampion",
		"ComplaintCreator", "ComplaintClarificationChampion",
		"ComplaintMeasureChampion", "ComplaintCostChampion", "ComplaintReader",
		"ControlPlanReader", "ControlPlanEditor"})
	public String getCallerName() {
    LOGGER.entering("CallerNameSession", "getCallerName");
    final String callerName = ctx.getCallerPrincipal().getName();
    LOGGER.exiting("CallerNameSession", "getCallerName", callerName);
    return callerName;
  }


	public boolean isCallerInRole(String roleName) {
		return ctx.isCallerInRole(roleName);
	}


	@PermitAll
	public String getSenderAddress() {
		return senderAddress;
	}


  @PermitAll
  public URL getRootURL() {
    try {
      LOGGER.entering("CallerNameSession", "getRootURL");
      final URL url = new URL("http", InetAddress.getLocalHost().getHostName(), rootPort, "/calrabex");
      LOGGER.exiting("CallerNameSession", "getRootURL", url);
      return url;
    } catch (MalformedURLException e) {
      LOGGER.severe("Exception in CallerNameSession.getRootURL: " + e.toString());
      return null;
    } catch (UnknownHostException e) {
      LOGGER.severe("Exception in CallerNameSession.getRootURL: " + e.toString());
      return null;
    }
  }


  /**
   * liefert die Benutzernamen der Benutzer, die in mindestens einer der uebergebenen Gruppen
   * Mitglied sind.
   */
  @SuppressWarnings("unchecked")
  public final Collection<String> getRoleOwners(final String... accessGroups) {
    final StringBuffer accessGroupsPlaceholders = new StringBuffer();
    // Parameterplatzhalter fuer die uebergebenen Gruppen erzeugen (Liste, z.B.: "?1, ?2, ?3")
    for(int i = 1; i <= accessGroups.length; i++) {
      if(i > 1) accessGroupsPlaceholders.append(", ");
      accessGroupsPlaceholders.append(String.format("?%d", i));
    }

    // Abfrage erzeugen
    final Query q = em.createQuery(String.format(
        "SELECT DISTINCT o.pk.userName FROM AccessGroupMember o WHERE o.pk.accessGroup IN(%s)",
        accessGroupsPlaceholders));
    // Parameterwerte (eigentliche Gruppen) an die Abfrage binden
    for(int i = 0; i < accessGroups.length; i++) q.setParameter(i + 1, accessGroups[i]);

    // Abfrage abfeuern
    return q.getResultList();
  }


  @SuppressWarnings("unchecked")
  public final Collection<String> getDisabledPersonNames() {
    return em.createNamedQuery("Person.listDisabledNames").getResultList();
  }

  public String getVersion() {
    return "4.32.5.2";
  }
}

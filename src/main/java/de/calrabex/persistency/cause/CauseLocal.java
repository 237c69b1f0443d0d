/*
 * Local entity view of a failure cause. It links a cause to the discovered mistake it belongs to
 * and to the seized measures taken against it. It also records what led to the failure, such as a
 * machine, tool, supplier, person, department or cause group, plus the potential failure it
 * matches. Related entities are passed in as objects, but most are read back only as ids, while
 * the mistake and the measures come back as entities. A share value, a note, six free info fields
 * and a locking user complete the record.
 */
package de.calrabex.persistency.cause;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.tool.Tool;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;

import java.util.Collection;

public interface CauseLocal extends CalrabexEntityLocal
{
    public Collection<SeizedMeasure> getSeizedMeasures();
    public void setSeizedMeasures(Collection<SeizedMeasure> seizedMeasure);
    
    public DiscoveredMistake getDiscoveredMistake();
    public void setDiscoveredMistake(DiscoveredMistake discoveredMistake);

    public void setMachine(Machine machine);

    public String getMachineId();

    public void setTool(Tool tool);

    public String getToolId() ;

    public  void setCausingCostCentre(CostCentre causingCostCentre);

    public String getCausingCostCentreId();

    public  void setCauseGroup(CauseGroup causeGroup);

    public String getCauseGroupId();

    public  void setInfo1(String info1);

    public String getInfo1();

    public  void setInfo2(String info2);

    public String getInfo2();

    public  void setInfo3(String info3);

    public String getInfo3();

    public  void setInfo4(String info4);

    public String getInfo4();

    public  void setInfo5(String info5);

    public String getInfo5();

    public  void setInfo6(String info6);

    public String getInfo6();

    public  void setCausingSupplier(Supplier causingSupplier);

    public String getCausingSupplierId();

    public  void setCausingPerson(Person causingPerson);

    public String getCausingPersonId();

    /**
     * A causing department is given as a CostCentre, the same type as the causing cost centre, but
     * it is kept and read back under its own id.
     */
    public  void setCausingDepartment(CostCentre causingDepartment);

    public String getCausingDepartmentId();

    public  void setNote(String note);

    public String getNote();

    public  void setCause(PotentialFailure cause);

    public String getCauseId();

    /**
     * Being a boxed Double, the share can hold null as well as a number.
     */
    public  void setShare(Double share);

    public Double getShare();

    public String getLockingUser();

    public void setLockingUser(String lockingUser);

}

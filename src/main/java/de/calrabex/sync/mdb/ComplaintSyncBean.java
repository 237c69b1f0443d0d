/*
 * Turns each received complaint message into a persisted complaint with its subject,
 * clarifications, discovered mistakes, causes, seized measures and immediate measures. onMessage
 * hands the message's DTO to createComplaint, which builds the complaint and then descends through
 * the add methods. Each add method allocates ids from the table's current maximum, persists its
 * entity, attaches it to the parent's collection, recurses into the next level, and then calls
 * unlock on it. Names arriving in the DTOs are turned into entities by named findByName queries.
 * Creating the complaint and closing clarifications or measures publish JMS notices to a topic,
 * and failures in sending them are only logged.
 */
package de.calrabex.sync.mdb;

import de.calrabex.application.complaint.complaintNameSuggestor.ComplaintNameSuggestor;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.connector.complaint.api.Message;
import de.calrabex.connector.complaint.api.MessageListener;
import de.calrabex.connector.complaint.api.impl.ComplaintReceivedMessage;
import de.calrabex.connector.complaint.api.impl.dto.CauseDTO;
import de.calrabex.connector.complaint.api.impl.dto.ClarificationDTO;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintDTO;
import de.calrabex.connector.complaint.api.impl.dto.DiscoveredMistakeDTO;
import de.calrabex.connector.complaint.api.impl.dto.MeasureDTO;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.inspectionorder.Order;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.supplier.SupplierPrimaryKey;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.MessageDriven;
import javax.ejb.MessageDrivenContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Message driven bean which creates a complaint together with its
 * sub entities from a received complaint message.
 */
@MessageDriven
@RunAs("User")
public class ComplaintSyncBean implements MessageListener {
    
    /**
     * Persistence context shared by every lookup, persist and max-id query in this bean.
     */
    @PersistenceContext
    private EntityManager em;
    
    /**
     * Supplies the caller principal. getCaller uses its name for the default creator of
     * clarifications and measures, and every published message records it as author.
     */
    @Resource
    private MessageDrivenContext ctx;
    
    /**
     * Suffix appended to "setInfo" to choose which info setter of the complaint subject receives
     * the incoming info text. With the default "20" the setter called is setInfo20. A value
     * injected by the container as an environment entry replaces this default.
     */
    @Resource
    private String infoFieldNumber = "20";
    
    /**
     * Suffix that picks the info setter of a self-applied measure; with the default "6" the call
     * goes to setInfo6.
     */
    @Resource
    private String selfAppliedMeasureNoteDestination = "6";
    
    /**
     * Text written through that setter into every measure the DTO marks as self-applied.
     */
    @Resource
    private String selfAppliedMeasureNote = "Werkersofortmassnahme";
    
    @EJB
    private ComplaintNameSuggestor complaintNameSuggestor;
    
    /**
     * JMS connection factory; publishMessage opens a fresh connection from it for each single
     * message.
     */
    @Resource(mappedName = "CALRABEX_CONNECTION_FACTORY")
    private ConnectionFactory connectionFactory;
    
    /**
     * Topic that receives the creation notices and state-change notices.
     */
    @Resource(mappedName = "CALRABEX_TOPIC")
    private Destination destination;
    
    /**
     * The entering and exiting calls log at FINER, so under the default logging level only the
     * severe entries appear.
     */
    private final static java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(ComplaintSyncBean.class.getName());

    /**
     * Every exception is logged and handed on as an EJBException, including the EJBExceptions
     * thrown further down, so a partly built complaint is rolled back and the connector keeps the
     * complaint for its next poll.
     */
    public void onMessage(final Message message) {
        try{
            LOGGER.entering("ComplaintSyncBean", "onMessage");
            // Messages of any other type are ignored without an error.
            if (message instanceof ComplaintReceivedMessage) {
                onComplaintReceivedMessage((ComplaintReceivedMessage) message);
            }
        } catch (Exception e){
            LOGGER.severe(String.format("Exception in ComplaintSyncBean.onMessage: %s", e));
            throw new EJBException(e);
        }finally {
            LOGGER.exiting("ComplaintSyncBean", "onMessage");
        }
    }

    private final void onComplaintReceivedMessage(final ComplaintReceivedMessage message) {
        createComplaint(message.getComplaintDTO());
    }

    /**
     * Persists the complaint first, so that it exists before its children are created. Then it
     * fills the subject from the DTO, adds the child entities and applies closure data, sets the
     * state last and finally publishes a creation notice.
     */
    private final void createComplaint(final ComplaintDTO complaintDTO)  {
        
        Person createdBy;
        
        // 1. Create complaint and set createdBy and suggested name
        try {
            // A creator name that matches nobody is only logged, and the complaint is then built
            // with a null creator instead of failing. A name matching several persons makes
            // getSingleResult throw, and onMessage wraps that exception.
            createdBy = (Person) em.createNamedQuery("Person.findByName").setParameter(1, complaintDTO.getCreatedById()).
                    getSingleResult();
        } catch (NoResultException nre) {
            LOGGER.severe("createComplaint(): Person not found.");
            createdBy = null;
        }
        Integer i = (Integer) IdAllocation.maxId(em.createNamedQuery("Complaint.getMaxId"));
        // Ids come from the current maximum plus one, so a new complaint gets max+1 and the first
        // complaint on an empty table gets 0.
        final Complaint complaint = new Complaint(i == null ? 0 : ++i, createdBy, complaintNameSuggestor.getSuggestedName());
        // Makes the complaint managed before any child refers to it, so the clarifications and
        // immediate measures persisted below point at a managed parent.
        em.persist(complaint);
        
        // 2. Set complaintSubject values
        final ComplaintSubject complaintSubject = complaint.getComplaintSubject();
        // Expects the new complaint to carry its subject already. With assertions disabled, a null
        // subject fails at the first setter instead.
        assert(complaintSubject != null);
        try {
            complaintSubject.setHeadword(complaintDTO.getComplaintSubject().getHeadword());
            complaintSubject.setReason(complaintDTO.getComplaintSubject().getReason());
            
            // The cost centre and the receiver supplier are optional: a null id leaves the
            // subject's field unset.
            if (complaintDTO.getComplaintSubject().getSenderCostCentreId() != null){
                complaintSubject.setSenderCostCentre((CostCentre) em.createNamedQuery("CostCentre.findByName").
                        setParameter(1, complaintDTO.getComplaintSubject().getSenderCostCentreId()).
                        getSingleResult());
            }
            
            if (complaintDTO.getComplaintSubject().getReceiverSupplierId()!= null){
                // em.find returns null for an unknown key, so an unknown supplier id sets the
                // receiver to null rather than failing.
                complaintSubject.setReceiverSupplier(em.find(Supplier.class, 
                        new SupplierPrimaryKey (complaintDTO.getComplaintSubject().getReceiverSupplierId())));
            }
            
            // The affected order and the part are always looked up. If no entity matches, the
            // NoResultException escapes the catch blocks here, onMessage wraps it, and the whole
            // complaint fails.
            complaintSubject.setAffectedOrder((Order) em.createNamedQuery("Order.findByName").
                    setParameter (1, complaintDTO.getComplaintSubject().getAffectedOrderId()).
                    getSingleResult());
            
            complaintSubject.setPart((Part) em.createNamedQuery("Part.findByName").
                    setParameter (1, complaintDTO.getComplaintSubject().getPartId()).
                    getSingleResult());
            
            complaintSubject.setComplainedQuantity(complaintDTO.getComplaintSubject().getComplainedQuantity());
            
            if (complaintDTO.getComplaintSubject().getChampionId() != null){
                complaintSubject.setChampion((Person) em.createNamedQuery("Person.findByName").setParameter(1, complaintDTO.getComplaintSubject().getChampionId()).
                        getSingleResult());
            }
            
            // A new EnvEntries is built from the current field values on each call.
            updateInfoFields(complaintSubject,complaintDTO,getAndValidateEnviromentEntries());
            
            addClarifications (complaint, complaintDTO.getClarifications());
            
            addImmediateMeasures(complaint, complaintDTO.getImmediateMeasures());
            
            if (null != complaintDTO.getClosedById()){
                complaint.setClosedBy((Person) em.createNamedQuery("Person.findByName").setParameter(1, complaintDTO.getClosedById()).getSingleResult());
            }
            
            if (null != complaintDTO.getSystemClosureDate()){
                complaint.setSystemClosureDate (complaintDTO.getSystemClosureDate());
            }
            
            // Maps the DTO's state code through getInstance. An unknown code raises
            // UnknownStateException, which is wrapped below. The state is set only after all sub
            // entities are attached.
            complaint.setState(em, ComplaintLocal.State.getInstance(complaintDTO.getState()));
            
            // Class code "CO" with no parent key, so the parent property is left off the message.
            // A JMS failure is only logged, and the complaint stays saved.
            publishCreateMessage(complaint.getPrimaryKey(), "CO", null, complaint.getName());
            
        } catch (NullNotAllowedException ex) {
            throw new EJBException(ex);
        } catch (ComplaintLocal.State.UnknownStateException ex){
            throw new EJBException(ex);
        } catch (ComplaintLocal.MissingReasonsForLeavingOpenException ex) {
            throw new EJBException(ex);
        } finally {
            // Both unlocks sit in finally, so they run even when a lookup or the state change
            // throws.
            if (complaint != null) complaint.unlock();
            if (complaintSubject != null) complaintSubject.unlock();
        }
    }
    
    /**
     * The value always comes from getInfo20 of the DTO's subject. The target setter depends on
     * infoFieldNumber: with "20" it is setInfo20, and with "5" it would be setInfo5.
     */
    private void updateInfoFields(final ComplaintSubject complaintSubject, final ComplaintDTO complaintDTO,
            final EnvEntries envEntries){
        try{
            final String methodName = "setInfo" + envEntries.getInfoFieldNumber();
            // getMethod finds only public methods. A missing setter, a setter without a single
            // String parameter, or an exception thrown inside the setter all end in an
            // EJBException.
            complaintSubject.getClass().getMethod(methodName, String.class).invoke(complaintSubject, complaintDTO.getComplaintSubject().getInfo20());
        }catch (Exception ex){
            throw new EJBException (ex);
        }
    }
    
    /**
     * Copies the three injected values into a new EnvEntries on each call.
     */
    private EnvEntries getAndValidateEnviromentEntries (){
        final EnvEntries entries = new EnvEntries(infoFieldNumber, selfAppliedMeasureNoteDestination, selfAppliedMeasureNote);
        
        return entries;
    }
    
    private final void addClarifications(final Complaint complaint, final Collection<ClarificationDTO> clarificationDTOs) {
        try {
            // The maximum is read once, before the loop, and then raised by one for each
            // clarification. With a maximum of 7 and three DTOs, the new ids are 8, 9 and 10. If
            // the maximum is null, the new ids start at 0.
            Integer i = (Integer) IdAllocation.maxId(em.createNamedQuery("Clarification.getMaxId"));
            for (final ClarificationDTO clarificationDTO : clarificationDTOs) {
                // The caller becomes the default creator, and the DTO's creator replaces it below
                // when one is given. The assignment inside the constructor call also advances the
                // counter for the next loop pass.
                final Clarification clarification = new Clarification(i = (i == null ? 0 : i + 1), getCaller(), complaint);
                if (null != clarificationDTO.getCreatedBy()){
                    clarification.setCreatedBy(getPerson(clarificationDTO.getCreatedBy()));
                }
                // getPerson yields null for a null or unknown accomplisher name.
                clarification.setAccomplisher(getPerson(clarificationDTO.getAccomplisherId()));
                clarification.setDescription(clarificationDTO.getDescription());
                clarification.setUntilDate(clarificationDTO.getDeadline());
                em.persist(clarification);
                complaint.getClarifications().add(clarification);
                // Mistakes are added only after the clarification is persisted and attached, so
                // they refer to a managed parent.
                addDiscoveredMistakes(clarification, clarificationDTO.getDiscoveredMistakes());
                // Code 0 closes the clarification with the finishing person, and a notice is sent
                // only if the state really changed. Any other code is copied into the state
                // unchanged.
                if (clarificationDTO.getState() == 0){ //closed
                    try{
                        final ComplaintLocal.State oldState = clarification.getState();
                        clarification.close(getPerson(clarificationDTO.getFinishedBy()));
                        final ComplaintLocal.State newState = clarification.getState();
                        if (notEquals(newState, oldState)) publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_STATE, oldState,newState);
                    } catch (ComplaintLocal.State.UnknownStateException ex){
                        // An unknown state during closing is only logged, and the loop goes on
                        // with the remaining clarifications.
                        LOGGER.severe (ex.getMessage());
                    }
                }else{
                    clarification.setState(clarificationDTO.getState());
                }
                if (clarification != null) clarification.unlock();
            }
        } catch (NullNotAllowedException ex) {
            throw new EJBException(ex);
        }
    }
    
    /**
     * The maximum is read again for each clarification and then raised once per DTO. With a
     * maximum of 4 and two DTOs, the new ids are 5 and 6.
     */
    private final void addDiscoveredMistakes(final Clarification clarification, final Collection<DiscoveredMistakeDTO> discoveredMistakeDTOs){
        Integer i = (Integer) IdAllocation.maxId(em.createNamedQuery("DiscoveredMistake.getMaxId"));
        
        for (final DiscoveredMistakeDTO dto: discoveredMistakeDTOs){
            final DiscoveredMistake discoveredMistake = new DiscoveredMistake(i = (i == null ? 0 : i + 1), clarification);
            em.persist(discoveredMistake);
            clarification.getDiscoveredMistakes().add(discoveredMistake);
            // Note and potential failure are set after persist. getPotentialFailure returns null
            // for a null or unknown name, which leaves the link empty.
            discoveredMistake.setNote(dto.getNote());
            discoveredMistake.setPotentialFailure(getPotentialFailure(dto.getMistakeId()));
            addCauses(discoveredMistake, dto.getCauses());
            if (discoveredMistake != null)
                discoveredMistake.unlock();
        }
    }
    
    private final void addCauses (final DiscoveredMistake discoveredMistake, final Collection<CauseDTO> causeDTO){
        // The maximum is re-read for each discovered mistake. As in the other add methods, a null
        // maximum makes the new ids in this batch start at 0.
        Integer i = (Integer) IdAllocation.maxId(em.createNamedQuery("Cause.getMaxId"));
        
        for (final CauseDTO dto: causeDTO){
            final Cause cause = new Cause(i = (i == null ? 0 : i + 1), discoveredMistake);
            em.persist(cause);
            discoveredMistake.getCauses().add(cause);
            // The cause links to a potential failure looked up by name, with the same null rules
            // as for discovered mistakes.
            cause.setCause(getPotentialFailure(dto.getCauseId()));
            addSeizedMeasures(cause, dto.getSeizedMeasures());
            if (cause != null)
                cause.unlock();
        }
    }
    
    /**
     * Creates the seized measures of one cause, reading the maximum id again for each cause.
     */
    private final void addSeizedMeasures (final Cause cause, final Collection<MeasureDTO> measures){
        Integer i = (Integer) IdAllocation.maxId(em.createNamedQuery("SeizedMeasure.getMaxId"));
        
        try {
            for (final MeasureDTO dto :measures){
                // The caller is the default creator; a creator id from the DTO replaces it below.
                final SeizedMeasure seizedMeasure = new SeizedMeasure(i = (i == null ? 0 : i + 1), getCaller(), cause);
                seizedMeasure.setMeasure(getPotentialAction(dto.getMeasureId()));
                seizedMeasure.setNote(dto.getNote());
                seizedMeasure.setUntilDate(dto.getDeadline());
                // A null or unknown responsible person name yields null.
                seizedMeasure.setResponsiblePerson(getPerson(dto.getResponsiblePerson()));
                
                if (null != dto.getCreatedById()){
                    seizedMeasure.setCreatedBy(getPerson(dto.getCreatedById()));
                }
                // Every field is set before persist, and only then is the measure attached to the
                // cause.
                em.persist(seizedMeasure);
                cause.getSeizedMeasures().add(seizedMeasure);
                
                // Self-applied measures get the configured note through the configured setter.
                if (dto.isSelfApplied()) updateMeasureInfo(seizedMeasure, getAndValidateEnviromentEntries());
                // Measures close on code 1, while clarifications close on 0. A notice is sent only
                // when close really changed the state.
                if (dto.getState()  == 1){
                    final de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal.State oldState = seizedMeasure.getState();
                    seizedMeasure.close(getPerson(dto.getClosedById()));
                    final de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal.State newState = seizedMeasure.getState();
                    if (notEquals(oldState,newState)) publishValueChangedMessage (seizedMeasure.getPrimaryKey(), "SM",FieldnameConstants.SEIZEDMEASURE_STATE,oldState,newState);
                }
                if (seizedMeasure != null)
                    seizedMeasure.unlock();
            }
        } catch (NullNotAllowedException ex) {
            throw new EJBException(ex);
        }
    }
    
    /**
     * Takes Object so that both measure kinds can use it. With the defaults, this calls setInfo6
     * with "Werkersofortmassnahme". Only the three reflection exceptions are wrapped here; any
     * other runtime exception propagates to onMessage, which wraps it as well.
     */
    private final void updateMeasureInfo (final Object measure,final EnvEntries envEntries){
        try {
            final String methodName = "setInfo" + envEntries.getSelfAppliedMeasureNoteDestination();
            measure.getClass().getMethod(methodName, String.class).invoke(measure, envEntries.getSelfAppliedMeasureNote());
        }catch (NoSuchMethodException e){
            throw new EJBException(e);
        } catch (IllegalAccessException e){
            throw new EJBException(e);
        }catch(InvocationTargetException e){
            throw new EJBException(e);
        }
    }
    
    /**
     * Attaches immediate measures directly to the complaint. The maximum is read once and raised
     * per DTO, just as for clarifications.
     */
    private final void addImmediateMeasures(final Complaint complaint, final Collection<MeasureDTO> measures) {
        try {
            Integer i = (Integer) IdAllocation.maxId(em.createNamedQuery("ImmediateMeasure.getMaxId"));
            for (final MeasureDTO dto:measures){
                final ImmediateMeasure immediateMeasure = new ImmediateMeasure(i = (i == null ? 0 : i + 1), getCaller(), complaint);
                immediateMeasure.setMeasure(getPotentialAction(dto.getMeasureId()));
                immediateMeasure.setNote(dto.getNote());
                immediateMeasure.setUntilDate(dto.getDeadline());
                
                // The caller stays the creator when the DTO names none.
                if (null != dto.getCreatedById()) immediateMeasure.setCreatedBy(getPerson(dto.getCreatedById()));
                
                em.persist(immediateMeasure);
                
                complaint.getImmediateMeasures().add(immediateMeasure);
                
                if (dto.isSelfApplied()){
                    updateMeasureInfo(immediateMeasure, getAndValidateEnviromentEntries());
                }
                // Code 1 closes the measure, and a notice with class code "IM" is sent only if the
                // state changed.
                if (dto.getState() == 1 ){
                    final de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal.State oldState = immediateMeasure.getState();
                    immediateMeasure.close(getPerson(dto.getClosedById()));
                    final de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal.State newState = immediateMeasure.getState();
                    if (notEquals(oldState, newState)) publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_STATE, oldState, newState);
                }
                if (immediateMeasure != null) immediateMeasure.unlock();
            }
        } catch (NullNotAllowedException ex) {
            throw new EJBException(ex);
        }
    }
    
    /**
     * Returns null for a null name or when no person matches. Several matches make getSingleResult
     * throw, and that exception propagates.
     */
    private final Person getPerson(final String name) {
        if (name == null) {
            return null;
        }
        final Query query = em.createNamedQuery ("Person.findByName").setParameter(1, name);
        try {
            return (Person) query.getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }
    
    /**
     * Resolves the principal's name through getPerson, so a principal without a matching person
     * yields null.
     */
    private final Person getCaller () {
        return getPerson ( ctx.getCallerPrincipal ().getName ());
    }
    
    /**
     * Same lookup pattern as getPerson, applied to potential failures.
     */
    private final PotentialFailure getPotentialFailure (final String name) {
        if (name == null) {
            return null;
        }
        final Query query = em.createNamedQuery("PotentialFailure.findByName").setParameter(1, name);
        try {
            return (PotentialFailure) query.getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }
    
    /**
     * Same lookup pattern as getPerson, applied to potential actions.
     */
    private final PotentialAction getPotentialAction (final String name) {
        if (name == null) {
            return null;
        }
        final Query query = em.createNamedQuery("PotentialAction.findByName").setParameter(1, name);
        try {
            return (PotentialAction) query.getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }
    
    /**
     * Sends a type "U" notice keyed by the primary key's string form with no parent. It is
     * persistent at priority 4 with a time to live of 10000 ms, so a message still undelivered
     * after 10 seconds expires.
     */
    protected final void publishValueChangedMessage(final Object primaryKey, final String className, final int fieldId, final Object oldState, final Object newState) {
        try{
            publishMessage(new ValueChangedMessageObject(primaryKey,fieldId,oldState,newState, ctx.getCallerPrincipal().getName()), "U", className, primaryKey == null ? null : primaryKey.toString(), null, DeliveryMode.PERSISTENT, 4, 10000);
        } catch (javax.jms.JMSException jmse){
            handleJMSException (jmse);
        }
    }
    
    /**
     * Sends one ObjectMessage carrying data and string properties for type, class, key and parent
     * key. Properties whose value is null are left off the message.
     */
    private final void publishMessage (final Serializable data,final String type, final String className, final String primaryKeyID, final String metaDataParentPrimaryKeyID, final int deliveryMode, final int priority, final long timeToLive) throws javax.jms.JMSException {
        
        assert(data != null);
        assert(type != null);
        assert(primaryKeyID != null);
        // These checks run only when assertions are enabled. JMS allows priorities 0 to 9, and a
        // time to live of 0 means the message never expires.
        assert(deliveryMode == DeliveryMode.PERSISTENT || deliveryMode == DeliveryMode.NON_PERSISTENT);
        assert(priority > -1 && priority < 10);
        assert(timeToLive > -1);
        
        // Each call opens its own connection. The nested finally blocks close the producer, then
        // the session, then the connection, even when send throws.
        Connection connection = connectionFactory.createConnection();
        try {
            Session session = connection.createSession(true, Session.AUTO_ACKNOWLEDGE);
            try {
                MessageProducer messageProducer = session.createProducer(destination);
                try {
                    // The payload is serialized into the message, which is why publishMessage
                    // accepts only a Serializable.
                    javax.jms.Message message = session.createObjectMessage(data);
                    message.setJMSType("CALRABEX");
                    message.setStringProperty("CALRABEXType",type);
                    if (className != null) message.setStringProperty("CALRABEXClass",className);
                    if (primaryKeyID != null) message.setStringProperty("CALRABEXPrimaryKeyID",primaryKeyID);
                    if (metaDataParentPrimaryKeyID != null) message.setStringProperty("CALRABEXParentPrimaryKeyID", metaDataParentPrimaryKeyID);
                    messageProducer.send(message, deliveryMode, priority, timeToLive);
                } finally {
                    messageProducer.close();
                }
            } finally {
                session.close();
            }
        } finally {
            connection.close();
        }
    }
    
    /**
     * Logs and swallows the exception, so a lost notice never undoes the database work done for
     * the message.
     */
    private void handleJMSException(final javax.jms.JMSException e){
        LOGGER.severe(String.format("JMSException in ComplaintSyncBean.handleJMSException :%s", e.toString()));
    }
    
    /**
     * Sends a type "I" notice for a newly created object. The parent key, when not null, goes into
     * the parent property.
     */
    private final void publishCreateMessage(final Object newObjectPrimaryKey, final String newObjectClassName, final Object parentPrimaryKey, final String newObjectName) {
        try{
            publishMessage(new AddMessageObject(newObjectPrimaryKey,parentPrimaryKey, ctx.getCallerPrincipal().getName(), newObjectName), "I", newObjectClassName, newObjectPrimaryKey == null ? null : newObjectPrimaryKey.toString(), parentPrimaryKey == null ? null : parentPrimaryKey.toString(), DeliveryMode.PERSISTENT,4,10000);
        } catch (javax.jms.JMSException jmse){
            handleJMSException(jmse);
        }
    }
    
    /**
     * Compares two values; also handles null values.
     * @param value1 first value
     * @param value2 second value
     * @return True if values not equals, or one value is not defined.
     */
    private final static boolean notEquals(final Object value1, final Object value2){
        // For example, (null, null) gives false, (null, "A") gives true, and two equal non-null
        // values give false.
        if (value1 ==null && value2 == null) return false;
        else if (value1 == null || value2 == null) return true;
        else return !value1.equals(value2);
    }
    
    /**
     * Holds the three configured values that the reflective setters need, bundled so that they can
     * be passed as one argument.
     */
    private static class EnvEntries{
        public static final String INFO_FIELD_NAME = "InfoFieldName";
        
        public static final String SELF_APPLIED_MEASURE_NOTE = "SelfAppliedMeasureNote";
        
        public static final String SELF_APPLIED_MEASURE_NOTE_DESTINATION = "SelfAppliedMeasureNoteDestination";
        
        private String infoFieldNumber;
        
        private String selfAppliedMeasureNoteDestination;
        
        private String selfAppliedMeasureNote;
        
        /**
         * Leaves all three values null; only the three-argument constructor is used in this bean.
         */
        public EnvEntries(){
        }
        
        public EnvEntries (final String infoFieldNumber, final String selfAppliedMeasureNoteDestination, final String selfAppliedMeasureNote){
            this.infoFieldNumber = infoFieldNumber;
            this.selfAppliedMeasureNoteDestination = selfAppliedMeasureNoteDestination;
            this.selfAppliedMeasureNote = selfAppliedMeasureNote;
        }
        
        public String getInfoFieldNumber() {
            return infoFieldNumber;
        }
        
        public void setInfoFieldNumber(final String infoFieldName) {
            this.infoFieldNumber = infoFieldName;
        }
        
        public String getSelfAppliedMeasureNote() {
            return selfAppliedMeasureNote;
        }
        
        public void setSelfAppliedMeasureNote(final String selfAppliedMeasureNote) {
            this.selfAppliedMeasureNote = selfAppliedMeasureNote;
        }
        
        public String getSelfAppliedMeasureNoteDestination() {
            return selfAppliedMeasureNoteDestination;
        }
        
        public void setSelfAppliedMeasureNoteDestination(final String selfAppliedMeasureNoteDestination) {
            this.selfAppliedMeasureNoteDestination = selfAppliedMeasureNoteDestination;
        }
    }
}

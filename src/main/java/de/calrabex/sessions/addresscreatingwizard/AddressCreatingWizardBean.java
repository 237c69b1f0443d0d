/*
 * Abstract stateful base for creating addresses. Subclasses supply createAddress and the class id.
 * An interceptor wraps every business call and, after createAddress returns, publishes an insert
 * message ("I") on CALRABEX_TOPIC. That message carries the new key, the caller's name and the
 * class id, for beans whose selectors match those properties.
 */
package de.calrabex.sessions.addresscreatingwizard;

import de.calrabex.entities.address.Address;
import de.calrabex.entities.address.AddressPrimaryKey;
import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.sessions.folder.FolderRemote;

import java.io.Serializable;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;

public abstract class AddressCreatingWizardBean {

    /**
     * Session context used only to read the caller principal's name for the insert message.
     */
    @Resource private SessionContext ctx;
    @Resource(mappedName="CALRABEX_CONNECTION_FACTORY") private ConnectionFactory connectionFactory;
    @Resource(mappedName="CALRABEX_TOPIC") private Destination destination;
    /**
     * Must return the key of the new address; the interceptor publishes its toString() as
     * CALRABEXPrimaryKeyID.
     */
    public abstract AddressPrimaryKey createAddress(String number) ;
    
    /**
     * Empty hook that subclasses may override to fill in a new entity.
     */
    protected void setValues(Address entity){
    }

    
    @AroundInvoke
    private Object intercept(InvocationContext ctx) throws Exception{
        try{
            Object myO = ctx.proceed();
            // Matched by method name only, so every overload named createAddress also triggers a
            // message. The message is sent only after proceed() returns normally.
            if(ctx.getMethod().getName().equals("createAddress")){
                // Sent persistent, at priority 4, with a 10000 ms (10 s) time to live and no
                // parent key; the AddMessageObject's second argument is null.
                publishMessage( new AddMessageObject(myO,null,this.ctx.getCallerPrincipal().getName()),"I", getClassID(), myO.toString(), null, javax.jms.DeliveryMode.PERSISTENT,4 ,10000L) ;
            }
            return myO;
        }catch (javax.jms.JMSException ex){
            throw new FolderRemote.FolderException(ex);
        }
    }
    
   
    /**Overwritten by subclasses to provide the class id which is used in JMS-Messages (CALRABEX_TOPIC)
     */
    protected abstract String getClassID();
    
    
    /**
     * Sends one object message with the CALRABEX properties used by message selectors; optional
     * properties are left unset when null, so selectors testing them see no match.
     */
    private final void publishMessage(Serializable object,String calrabexType, String calrabexClass, String calrabexPrimaryKeyID, String calrabexParentPrimaryKeyID, int deliveryMode, int priority, long messageTimeToLive) throws javax.jms.JMSException{
        // The asserts check arguments only when the JVM runs with assertions enabled; otherwise
        // they cost nothing.
        assert object!=null;
        assert calrabexType!=null;
        assert calrabexPrimaryKeyID!=null;
        assert deliveryMode==javax.jms.DeliveryMode.PERSISTENT || deliveryMode==javax.jms.DeliveryMode.NON_PERSISTENT;
        assert priority>-1 && priority<10;// for PRIORITY_xxx constant values @see javax.jms.Message
        assert messageTimeToLive>-1;//time in milisec the message is valid
        // Connection, session and producer are each closed in their own finally, in reverse order
        // of creation, so a failed send still releases all three.
        final Connection connection = connectionFactory.createConnection();
        try {
            final Session session=connection.createSession(true,Session.AUTO_ACKNOWLEDGE);
            try {
                final MessageProducer messageProducer=session.createProducer(destination);
                try {
                    final Message message= session.createObjectMessage(object);
                    message.setJMSType("CALRABEX");
                    message.setStringProperty("CALRABEXType",calrabexType);
                    if(calrabexClass!=null)
                        message.setStringProperty("CALRABEXClass",calrabexClass);
                    if(calrabexPrimaryKeyID!=null)
                        message.setStringProperty("CALRABEXPrimaryKeyID",calrabexPrimaryKeyID);
                    if(calrabexParentPrimaryKeyID!=null)
                        message.setStringProperty("CALRABEXParentPrimaryKeyID",calrabexParentPrimaryKeyID);
                    messageProducer.send(message,deliveryMode, priority, messageTimeToLive);
                }
                finally {
                    messageProducer.close();
                }
            }
            finally {
                session.close();
            }
        }
        finally {
            connection.close();
        }
    }
    
 
    
    

}

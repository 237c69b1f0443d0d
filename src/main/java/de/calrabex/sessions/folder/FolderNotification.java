/*
 * Intercepts calls and, for beans whose class carries @Folder, announces folder item removal and
 * creation on a JMS topic. Around each call it checks for the annotation, publishes a removal
 * message before a removeFolderItem call runs and an addition message after a createFolderItem
 * call returns. Each message goes through publishMessage, which opens and closes its own
 * connection, session and producer.
 */
package de.calrabex.sessions.folder;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;

public class FolderNotification {

	@Resource
	private SessionContext ctx;

	@Resource( mappedName = "CALRABEX_CONNECTION_FACTORY" )
	private ConnectionFactory connectionFactory;

	@Resource( mappedName = "CALRABEX_TOPIC" )
	private Destination destination;


	@AroundInvoke
	private Object intercept( final InvocationContext context ) throws Exception {
		// Beans without @Folder pass straight through and no messages are sent.
		if ( ! context.getTarget().getClass().isAnnotationPresent( Folder.class ) )
			return context.proceed();
		try {
			// The removal message is sent before the target runs and uses the first call parameter
			// as key; the arguments 2, 4 and 10000 mean persistent delivery, priority 4 and a
			// ten-second time to live.
			if ( context.getMethod().getName().equals( "removeFolderItem" ) )
				publishMessage( new de.calrabex.persistency.messageObjects.RemoveMessageObject( context.getParameters()[ 0 ], null, ctx.getCallerPrincipal().getName() ), "D", ((Folder)context.getTarget().getClass().getAnnotation( Folder.class )).value(), context.getParameters()[ 0 ].toString(), null, 2, 4, 10000 );
			final Object result = context.proceed();
			// Creation is announced only after proceed returns, since the new item's key comes
			// from the result.
			if ( context.getMethod().getName().equals( "createFolderItem" ) )
				publishMessage( new de.calrabex.persistency.messageObjects.AddMessageObject( result, null, ctx.getCallerPrincipal().getName() ), "I", ((Folder)context.getTarget().getClass().getAnnotation( Folder.class )).value(), result.toString(), null, 2, 4, 10000 );
			return result;
		} catch ( final JMSException jmse ) {
			// JMS failures reach the caller as FolderException; exceptions from the target itself
			// pass through unchanged.
			throw new FolderRemote.FolderException( jmse );
		}
	}


	private final void publishMessage( final java.io.Serializable externalValue, final String type, final String className, final String id, final String parentId, final int deliveryMode, final int priority, final long timeToLive ) throws JMSException {
		assert externalValue != null;
		assert type != null;
		assert id != null;
		assert deliveryMode == javax.jms.DeliveryMode.PERSISTENT || deliveryMode == javax.jms.DeliveryMode.NON_PERSISTENT;
		assert priority > -1 && priority < 10;
		assert timeToLive > -1;
		// The nested finally blocks close producer, session and connection in reverse order of
		// creation, each even when a later step throws.
		final javax.jms.Connection connection = connectionFactory.createConnection();
		try {
			final javax.jms.Session session = connection.createSession( true, javax.jms.Session.AUTO_ACKNOWLEDGE );
			try {
				final javax.jms.MessageProducer messageProducer = session.createProducer( destination );
				try {
					final javax.jms.Message message = session.createObjectMessage( externalValue );
					message.setJMSType( "CALRABEX" );
					message.setStringProperty( "CALRABEXType", type );
					// Null optional properties are left unset rather than sent.
					if ( className != null ) message.setStringProperty( "CALRABEXClass", className );
					if ( id != null ) message.setStringProperty( "CALRABEXPrimaryKeyID", id );
					if ( parentId != null ) message.setStringProperty( "CALRABEXParentPrimaryKeyID", parentId );
					messageProducer.send( message, deliveryMode, priority, timeToLive );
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

}

/*
 * Base class for the complaint DAOs. It opens database connections through a JNDI datasource,
 * appends a part-feature description from table t_tlmk to a complaint's reason, and works out
 * whether a complaint can be closed from its clarifications and measures. Subclasses supply
 * checkComplaints, findComplaint and removeComplaint, which PollInboundWork calls in that order
 * for each id. The protected fields are shared state: id_teil, id_teilversion, vid_qmerkmal and
 * complaintDTO must be set before updateComplaint, and currentInspector before
 * updateComplaintSate.
 */
package de.calrabex.connector.complaint.spi.dao;

import de.calrabex.connector.complaint.api.impl.dto.CauseDTO;
import de.calrabex.connector.complaint.api.impl.dto.ClarificationDTO;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintDTO;
import de.calrabex.connector.complaint.api.impl.dto.DiscoveredMistakeDTO;
import de.calrabex.connector.complaint.api.impl.dto.MeasureDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public abstract class Calrabex4BaseDao {
	protected String currentInspector;
	protected String currentResponsiblePerson;
	protected String currentProductManager;
	protected String id_teil;
	protected String id_teilversion;
	protected int vid_qmerkmal;
	protected ComplaintDTO complaintDTO;

	/**
	 * <p>
	 * Returns a {@link Connection connection} to the database instance.
	 * </p>
	 * 
	 * @return A database connection.
	 * @throws DaoException
	 *             If any error occurs while looking up the datasource.
	 */
	protected Connection getConnection() throws DaoException {
		// Each call does a fresh JNDI lookup and opens a new connection, which the caller must
		// close; naming and SQL failures are both wrapped in a DaoException that keeps the cause.
		try {
			// Return the connection.
			return ((DataSource) new InitialContext().lookup("jdbc/QUIPSY/5")).getConnection();
		} catch (NamingException namingException) {

			// Rethrow the exception.
			throw new DaoException("Error while looking up datasource: " + namingException.getMessage(), namingException);
		} catch (SQLException sqlException) {

			// Rethrow the exception.
			throw new DaoException("Error while connecting to database: " + sqlException.getMessage(), sqlException);
		}
	}
	
	/**
     * Updates the complaint with the description of the measurement feature, 
     * if it exists. 
     * 
     * @param repetitionCount
     *             How often the description is appended to the reason.
     * @throws DaoException
     *             If no database connection can be obtained.
     * @throws SQLException 
     *             If the query fails.
     */
    protected void updateComplaint(int repetitionCount) throws DaoException, SQLException {

        // The nested try/finally blocks close the result set, then the statement, then the
        // connection, even when preparing or running the query throws.
        final Connection connection = getConnection();
        try {

            final PreparedStatement preparedStatement = connection.prepareStatement(
                    "SELECT bezeichnung FROM t_tlmk where id_teil=? AND id_teileversion=? AND vid_qmerkmal=?");
            try {

                preparedStatement.setString(1, id_teil);
                preparedStatement.setString(2, id_teilversion);
                preparedStatement.setInt(3, vid_qmerkmal);

                final ResultSet resultSet = preparedStatement.executeQuery();
                try {

                    // Only the first matching row is read; with no row or a null bezeichnung the
                    // reason is left untouched.
                    if (resultSet.next()) {
                        String bezeichnung = resultSet.getString("bezeichnung");
                        if (bezeichnung != null) {
                            String reason = complaintDTO.getComplaintSubject()
                                    .getReason();
                            // A null reason counts as empty, so with a zero or negative
                            // repetitionCount a null reason becomes an empty string; with reason
                            // "A", bezeichnung "B" and count 2 the result is "A\nB\nB".
                            StringBuilder sb = new StringBuilder(reason != null ? reason : "");
                            for (int i = 0; i < repetitionCount; i++) {
                                sb.append('\n')
                                        .append(bezeichnung);
                            }
                            complaintDTO.getComplaintSubject()
                                    .setReason(sb.toString());

                        }
                    }

                } finally {
                    resultSet.close();
                }
            } finally {
                preparedStatement.close();
            }
        } finally {
            connection.close();
        }

    }
    
    /**
     * checkComplaints returns the ids to process, which PollInboundWork iterates as integers.
     */
    protected abstract Collection checkComplaints();
    protected abstract void removeComplaint(int id);
    protected abstract ComplaintDTO findComplaint(int id);
	
	
    /*
     * ===============================
     * Functions for Update-Protocol
     * ===============================
     */
    protected void updateComplaintSate(final ComplaintDTO complaint){
        
        // The complaint is closed only if every clarification is finished and every immediate
        // measure has state 1; clarifications are still marked finished even when immediate
        // measures stay open.
        if (updateClarificationsState(complaint.getClarifications())) {
            if (allMeasuresClosed(complaint.getImmediateMeasures())) {
                complaint.setState(CalrabexComplaintConstants.COMPLAINT_STATE_CLOSED);
                complaint.setClosedById(currentInspector);
                complaint.setSystemClosureDate(new Date());
            }
        }
    }
    
    private boolean updateClarificationsState(final Collection clarifications){
        // The non-short-circuit &= visits and updates every clarification even after one is
        // unfinished; an empty collection yields true.
        boolean allClarificationsFinished = true;
        for (ClarificationDTO clarification : (Collection<ClarificationDTO>) clarifications) {
            allClarificationsFinished &= setClarificationState(clarification);
        }
        return allClarificationsFinished;
    }
    
    private boolean setClarificationState(final ClarificationDTO clarification) {
        Collection discoveredMistakes = clarification.getDiscoveredMistakes();
        boolean allClarificationsFinished = true;
        for (Iterator it = discoveredMistakes.iterator(); it.hasNext();) {
            
            // Every seized measure of every cause of every discovered mistake must be closed; a
            // clarification with no mistakes or causes counts as finished.
            for (CauseDTO cause : (Collection<CauseDTO>) (Collection) ((DiscoveredMistakeDTO) it.next()).getCauses()){
                allClarificationsFinished &= allMeasuresClosed(cause.getSeizedMeasures());
            }
            
        }
        if (allClarificationsFinished) {
            // An unfinished clarification keeps its state and finisher unchanged.
            clarification.setState((short) 0);
            clarification.setFinishedBy(currentInspector);
        }
        return allClarificationsFinished;
    }
    
    private boolean allMeasuresClosed(final Collection measures) {
        for (MeasureDTO measure : (Collection<MeasureDTO>) measures) {
            // State 1 is treated as closed; an empty collection counts as all closed.
            if (measure.getState() != 1) {
                return false;
            }
        }
        return true;
    }
}

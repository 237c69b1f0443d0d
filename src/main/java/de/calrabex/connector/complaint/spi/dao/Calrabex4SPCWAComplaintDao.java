/*
 * Builds a complaint DTO for one sample id by walking a chain of lookups: the sample row in t_hsp,
 * its characteristic in t_atmk, the order in t_at and the part in t_tl, then one clarification,
 * the discovered mistakes from t_he, their causes from t_fuzz and t_fuz, and the measures from
 * t_fuzmn. findComplaint drives the walk, and the private helpers run nested inside it, each
 * getting its own connection and returning a collection. They pass results through instance fields
 * rather than parameters: findComplaint resets the DTO, the deadline and the person fields, and
 * later steps read what earlier ones wrote, so the call order inside findComplaint must be kept.
 * checkComplaints and removeComplaint read and delete entries in t_hspcc and only log their
 * errors.
 */
package de.calrabex.connector.complaint.spi.dao;

import de.calrabex.connector.complaint.api.impl.dto.CauseDTO;
import de.calrabex.connector.complaint.api.impl.dto.ClarificationDTO;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintDTO;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintSubjectDTO;
import de.calrabex.connector.complaint.api.impl.dto.DiscoveredMistakeDTO;
import de.calrabex.connector.complaint.api.impl.dto.MeasureDTO;
import de.calrabex.connector.complaint.spi.resources.ConnectorResourceConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Not safe to share between concurrent findComplaint calls, because every helper reads and writes
 * the same instance fields for the complaint being built.
 */
public class Calrabex4SPCWAComplaintDao extends Calrabex4BaseDao {

    private static final Logger LOGGER = Logger.getLogger(
	    Calrabex4SPCWAComplaintDao.class.getName());

    /**
     * Latest measure deadline seen so far for the current complaint; reset to null by
     * findComplaint, raised by findSeizedMeasures and copied into the clarification.
     */
    private Date longestDeadline;
    /**
     * Set by findComplaint from t_atmk before the mistakes are read; when true,
     * findDiscoveredMistakes takes the mistake id straight from the t_he row.
     */
    private boolean variableMeasure = false;
    /**
     * When true, findDiscoveredMistakes looks the mistake id up through a join of t_hsp with
     * t_atmkf; both flags may be true at once.
     */
    private boolean attributiveMeasure = false;

    /**
     * Returns sample ids found in t_hspcc; DAO and SQL errors are logged and an empty or partial
     * collection is returned instead of an exception.
     */
    @Override
    public final Collection<Integer> checkComplaints() {

	Collection<Integer> result = new ArrayList<Integer>();

	try {

	    Connection connection = this.getConnection();

	    try {

		PreparedStatement pstmt = connection.prepareStatement(
			"SELECT vid_stichprobe FROM t_hspcc");

		try {

		    ResultSet rs = pstmt.executeQuery();

		    try {

			// With an if rather than a loop, at most one id is returned per call even when the
			// table holds several rows; an empty table gives an empty collection.
			if (rs.next()) {

			    result.add(rs.getInt(1));

			}

		    } finally {
			rs.close();
		    }

		} finally {
		    pstmt.close();
		}

	    } finally {
		connection.close();
	    }

	} catch (DaoException ex) {
	    LOGGER.log(Level.SEVERE, "DAO Exception: {0}", ex.getMessage());
	} catch (SQLException ex) {
	    LOGGER.log(Level.SEVERE, "SQL Exception: {0}", ex.getMessage());
	}

	return result;

    }

    /**
     * Deletes the t_hspcc entry for the sample; a missing row deletes nothing, and errors are only
     * logged, so callers get no sign of failure.
     */
    @Override
    public final void removeComplaint(final int calrabex4Id) {

	try {

	    Connection connection = this.getConnection();

	    try {

		PreparedStatement pstmt = connection.prepareStatement(
			"DELETE FROM t_hspcc WHERE vid_stichprobe = ?");

		try {

		    pstmt.setInt(1, calrabex4Id);
		    pstmt.executeUpdate();

		} finally {
		    pstmt.close();
		}

	    } finally {
		connection.close();
	    }

	} catch (DaoException ex) {
	    LOGGER.log(Level.SEVERE, "DAO Exception: {0}", ex.getMessage());
	} catch (SQLException ex) {
	    LOGGER.log(Level.SEVERE, "SQL Exception: {0}", ex.getMessage());
	}

    }

    @Override
    public final ComplaintDTO findComplaint(final int calrabex4Id) {

	// These resets must come first, because the helpers append to and compare against these
	// fields; a stale longestDeadline from an earlier call would otherwise raise this complaint's
	// deadline.
	this.complaintDTO = new ComplaintDTO();
	this.complaintDTO.setCalrabex4Id(calrabex4Id);
	this.complaintDTO.setState(
		CalrabexComplaintConstants.COMPLAINT_STATE_INTREATMENT);
	this.longestDeadline = null;
	this.currentResponsiblePerson = null;
	this.currentProductManager = null;

	ComplaintSubjectDTO subject = new ComplaintSubjectDTO();

	try {

	    Connection connection = this.getConnection();

	    try {

		PreparedStatement pstmt = connection.prepareStatement(
			"SELECT * FROM t_hsp WHERE vid_stichprobe = ?");

		try {

		    pstmt.setInt(1, calrabex4Id);

		    ResultSet rs = pstmt.executeQuery();

		    try {

			// If the sample has no t_hsp row, the returned DTO holds only the id and the
			// in-treatment state. A DAO or SQL error is logged and thrown on, so no partially
			// filled DTO is returned.
			if (rs.next()) {

			    // Kept in a field because the helpers use it as creator of the clarification and
			    // the measures, and as the closer of self-applied measures.
			    this.currentInspector = rs.getString("id_pruefer");
			    this.complaintDTO.setCreatedById(
				    this.currentInspector);

			    subject.setComplainedQuantity(
				    new Double(rs.getDouble(
					    "anzahl_fehlerhafter_teile")));

			    // Characteristic, order and nest together identify the t_atmk row that says
			    // whether the characteristic is recorded as variable or attributive.
			    PreparedStatement pstmt2 = connection
				    .prepareStatement("SELECT * FROM t_atmk "
					    + "WHERE vid_qmerkmal = ? and "
					    + "vid_auftrag = ? and "
					    + "id_nest = ?");

			    try {

				pstmt2.setInt(1, rs.getInt("vid_qmerkmal"));
				pstmt2.setInt(2, rs.getInt("vid_auftrag"));
				pstmt2.setShort(3, rs.getShort("id_nest"));

				ResultSet rs2 = pstmt2.executeQuery();

				try {

				    if (rs2.next()) {

					vid_qmerkmal = rs2.getInt(
						"vid_qmerkmal");

					// A non-null column counts as set, so either flag is true whenever its column
					// holds any value.
					variableMeasure = rs2.getObject(
						"erfassungsart_variabel")
						!= null;

					attributiveMeasure = rs2.getObject(
						"erfassungsart_attributiv")
						!= null;

					PreparedStatement pstmt3 = connection
						.prepareStatement("SELECT * "
							+ "FROM t_at "
							+ "WHERE vid_auftrag = ?");

					try {

					    pstmt3.setInt(1,
						    rs2.getInt("vid_auftrag"));

					    ResultSet rs3 = pstmt3
						    .executeQuery();

					    try {

						if (rs3.next()) {

						    this.id_teil
							    = rs3.getString(
								    "id_teil");

						    this.id_teilversion
							    = rs3.getString(
								    "id_teileversion");

						    // The product manager looked up here must be stored before
						    // findClarifications runs, because measures of type 2 copy it as the
						    // responsible person.
						    PreparedStatement pstmt4 = connection
							    .prepareStatement("SELECT * "
								    + "FROM t_tl "
								    + "WHERE id_teil = ? and "
								    + "id_teileversion=?");

						    try {

							pstmt4.setString(1,
								rs3.getString(
									"id_teil"));

							pstmt4.setString(2,
								rs3.getString(
									"id_teileversion"));

							ResultSet rs4
								= pstmt4.executeQuery();

							try {

							    if (rs4.next()) {

								this.currentProductManager
									= rs4.getString(
										"id_productManager");

							    }

							} finally {
							    rs4.close();
							}

						    } finally {
							pstmt4.close();
						    }

						    subject.setSenderCostCentreId(
							    rs3.getString(
								    "id_kostenstelle"));

						    subject.setAffectedOrderId(
							    rs3.getString(
								    "id_auftrag"));

						    // The part id shown on the subject combines part and version, e.g.
						    // part 4711 with version B gives "4711 / B".
						    subject.setPartId(
							    rs3.getString(
								    "id_teil")
							    + " / "
							    + rs3.getString(
								    "id_teileversion"));

						    // Test type 1 labels the subject "WE", 4 gives "SPC" and 6 gives "WA";
						    // any other value leaves info20 unset.
						    short type = rs3.getShort(
							    "id_pruefungsart");

						    if (type == 1) {

							subject.setInfo20(
								"WE");

						    } else if (type == 4
							    || type == 6) {

							subject.setInfo20(
								type == 4
									? "SPC"
									: "WA");

						    }

						    // The subject must be attached before findClarifications, because
						    // appending headwords reads it back from complaintDTO and would
						    // otherwise get no subject.
						    this.complaintDTO.setComplaintSubject(subject);

						    this.complaintDTO.setClarifications(
							    this.findClarifications(calrabex4Id));

						    // Read only after findClarifications returns, since findSeizedMeasures
						    // sets the responsible person while the measures are loaded.
						    subject.setChampionId(this.currentResponsiblePerson);
						    int cnt = 0;

						    // Counts clarifications in state 0, which findClarifications sets only
						    // when every measure under the clarification is finished.
						    for (ClarificationDTO clarification
							    : (Collection<ClarificationDTO>) this.complaintDTO
								    .getClarifications()) {

							if (clarification.getState() == 0) {
							    cnt++;
							}

						    }

						    /* close the complaint when all
						     * clarifications are finished
						     */
						    if (this.complaintDTO.getClarifications().size() == cnt) {

							// An empty clarification list also matches here, since size 0 equals a
							// count of 0, so the complaint is then marked closed.
							this.complaintDTO.setState(
								CalrabexComplaintConstants.COMPLAINT_STATE_CLOSED);
							this.complaintDTO.setClosedById(this.currentInspector);
							this.complaintDTO.setSystemClosureDate(
								new java.util.Date());

						    }

						}

					    } finally {
						rs3.close();
					    }

					} finally {
					    pstmt3.close();
					}

				    }

				} finally {
				    rs2.close();
				}

			    } finally {
				pstmt2.close();
			    }

			}

		    } finally {
			rs.close();
		    }

		} finally {
		    pstmt.close();
		}

	    } finally {
		connection.close();
	    }

	} catch (DaoException ex) {
	    LOGGER.log(Level.SEVERE, "DAO Exception: {0}", ex.getMessage());
	    // Unlike the other public methods, lookup failures are rethrown unchecked so that no
	    // partly filled DTO reaches the caller.
	    throw new RuntimeException(ex);
	} catch (SQLException ex) {
	    LOGGER.log(Level.SEVERE, "SQL Exception: {0}", ex.getMessage());
	    throw new RuntimeException(ex);
	}

	return this.complaintDTO;

    }

    /**
     * Builds at most one clarification for the sample, state 2 by default, with its mistakes,
     * causes and measures loaded underneath it.
     */
    private final Collection<ClarificationDTO> findClarifications(
	    final int vid_stichprobe)
	    throws DaoException, SQLException {

	Collection<ClarificationDTO> result = new ArrayList<ClarificationDTO>();

	Connection connection = this.getConnection();

	try {

	    ResourceBundle bundle = ConnectorResourceConstants
		    .getResourceBundle();

	    PreparedStatement pstmt = connection.prepareStatement(
		    "SELECT * FROM t_hsp WHERE vid_stichprobe = ?");

	    try {

		pstmt.setInt(1, vid_stichprobe);

		ResultSet rs = pstmt.executeQuery();

		try {

		    // A missing t_hsp row yields an empty list, which findComplaint then treats as all
		    // clarifications finished.
		    if (rs.next()) {

			ClarificationDTO clarification
				= new ClarificationDTO();

			clarification.setState((short) 2);

			clarification.setDescription(
				bundle.getString("clarificationDescription"));

			clarification.setCreatedBy(this.currentInspector);

			// Must run before the deadline and accomplisher are read below, because loading the
			// measures is what sets longestDeadline and currentResponsiblePerson.
			clarification.setDiscoveredMistakes(
				this.findDiscoveredMistakes(vid_stichprobe));

			int total = 0;
			int finished = 0;

			for (DiscoveredMistakeDTO mistake
				: (Collection<DiscoveredMistakeDTO>) clarification
					.getDiscoveredMistakes()) {

			    for (CauseDTO cause
				    : (Collection<CauseDTO>) mistake.getCauses()) {

				for (MeasureDTO measure
					: (Collection<MeasureDTO>) cause
						.getSeizedMeasures()) {

				    total++;

				    if (measure.getState() == 1) {
					finished++;
				    }

				}

			    }

			}

			// The clarification is finished only if it has at least one measure and all are in
			// state 1; e.g. 3 of 3 gives state 0, 2 of 3 or 0 of 0 keeps state 2.
			if (total != 0 && total == finished) {

			    clarification.setState((short) 0);
			    clarification.setFinishedBy(this.currentInspector);

			}

			clarification.setAccomplisherId(this.currentResponsiblePerson);
			clarification.setDeadline(this.longestDeadline);
			
			result.add(clarification);

		    }

		} finally {

		    rs.close();

		}

	    } finally {

		pstmt.close();

	    }

	} finally {
	    connection.close();
	}

	return result;

    }

    /**
     * Returns one mistake per t_hse row for the sample, each with a note from t_erg and its
     * causes; headwords are added to the subject on the way.
     */
    private final Collection<DiscoveredMistakeDTO> findDiscoveredMistakes(
	    final int vid_stichprobe)
	    throws DaoException, SQLException {

	Collection<DiscoveredMistakeDTO> result
		= new ArrayList<DiscoveredMistakeDTO>();

	Connection connection = this.getConnection();

	try {

	    PreparedStatement pstmt = connection.prepareStatement(
		    "SELECT * FROM t_he WHERE vid_stichprobe = ?");

	    try {

		pstmt.setInt(1, vid_stichprobe);

		ResultSet rs = pstmt.executeQuery();

		try {

		    while (rs.next()) {

			DiscoveredMistakeDTO mistake
				= new DiscoveredMistakeDTO();

			if (this.variableMeasure) {

			    mistake.setMistakeId(
				    rs.getString("id_fehler"));
			    this.complaintSubjectAppendHeadword(
				    rs.getString("id_fehler"));

			}

			// Only the first joined row is used, so when both flags are set this id replaces the
			// one from t_he and both descriptions are appended to the headword.
			if (this.attributiveMeasure) {

			    PreparedStatement pstmt2 = connection
				    .prepareStatement(
					    "SELECT id_fehler FROM t_hsp "
					    + "LEFT OUTER JOIN t_atmkf ON "
					    + "t_hsp.vid_qmerkmal = "
					    + "t_atmkf.vid_qmerkmal and "
					    + "t_hsp.id_nest = "
					    + "t_atmkf.id_nest and "
					    + "t_hsp.vid_auftrag = "
					    + "t_atmkf.vid_auftrag "
					    + "WHERE vid_stichprobe = ?");

			    try {

				pstmt2.setInt(1, vid_stichprobe);

				ResultSet rs2 = pstmt2.executeQuery();

				try {

				    if (rs2.next()) {

					mistake.setMistakeId(
						rs2.getString(
							"id_fehler"));
					this.complaintSubjectAppendHeadword(
						rs2.getString(
							"id_fehler"));
				    }

				} finally {
				    rs2.close();
				}

			    } finally {
				pstmt2.close();
			    }

			}

			// The event type of the t_he row selects the t_erg entry whose description becomes the
			// mistake note; no match leaves the note unset.
			PreparedStatement pstmt3 = connection
				.prepareStatement("SELECT * FROM t_erg "
					+ "WHERE art = ?");

			try {

			    pstmt3.setShort(1, rs.getShort("ereignisart"));

			    ResultSet rs3 = pstmt3.executeQuery();

			    try {

				if (rs3.next()) {

				    mistake.setNote(rs3.getString("bezeichnung"));

				}

			    } finally {
				rs3.close();
			    }

			} finally {
			    pstmt3.close();
			}

			// The event history id links this mistake to its cause assignments in t_fuzz.
			mistake.setCauses(
				this.findCauses(
					rs.getInt("vid_ereignishistorie")));
			result.add(mistake);

		    }

		} finally {
		    rs.close();
		}

	    } finally {
		pstmt.close();
	    }

	} finally {
	    connection.close();
	}

	return result;

    }

    /**
     * Collects causes in two steps: assignment rows in t_fuzz for the event history, then the
     * cause rows in t_fuz for each assignment.
     */
    private final Collection<CauseDTO> findCauses(
	    final int vid_ereignishistorie)
	    throws DaoException, SQLException {

	Collection<CauseDTO> result = new ArrayList<CauseDTO>();

	Connection connection = this.getConnection();

	try {

	    PreparedStatement pstmt = connection.prepareStatement(
		    "SELECT * FROM t_fuzz "
		    + "WHERE vid_ereignishistorie = ?");

	    try {

		pstmt.setInt(1, vid_ereignishistorie);

		ResultSet rs = pstmt.executeQuery();

		try {

		    while (rs.next()) {

			// The two string parts join to the column name vid_fehlerursachenzuordnung.
			PreparedStatement pstmt2 = connection
				.prepareStatement(
					"SELECT * FROM t_fuz "
					+ "WHERE vid_fehlerursachen"
					+ "zuordnung = ?");

			try {

			    pstmt2.setInt(1, rs.getInt(
				    "vid_fehlerursachenzuordnung"));

			    ResultSet rs2 = pstmt2.executeQuery();

			    try {

				while (rs2.next()) {

				    CauseDTO cause
					    = new CauseDTO();

				    cause.setCauseId(
					    rs2.getString("id_fehlerursache"));
				    // Each cause's measures are read with its assignment id, and every such call
				    // may change the shared deadline and responsible-person fields.
				    cause.setSeizedMeasures(
					    this.findSeizedMeasures(
						    rs2.getInt(
							    "vid_fehlerursachen"
							    + "zuordnung")));
				    result.add(cause);

				}

			    } finally {
				rs2.close();
			    }

			} finally {
			    pstmt2.close();
			}

		    }

		} finally {
		    rs.close();
		}

	    } finally {
		pstmt.close();
	    }

	} finally {
	    connection.close();
	}

	return result;

    }

    /**
     * Returns one measure per t_fuzmn row, even when the t_mnz lookup fails, in which case it
     * carries only creator, id and note.
     */
    private final Collection<MeasureDTO> findSeizedMeasures(
	    final int vid_fehlerursachenzuordnung)
	    throws DaoException, SQLException {

	Collection<MeasureDTO> result = new ArrayList<MeasureDTO>();
	int measuresCnt = 0;
	List<java.util.Date> deadlines = new ArrayList<java.util.Date>();

	Connection connection = this.getConnection();

	try {

	    PreparedStatement pstmt = connection.prepareStatement(
		    "SELECT * FROM t_fuzmn "
		    + "WHERE vid_fehlerursachenzuordnung = ?");

	    try {

		pstmt.setInt(1, vid_fehlerursachenzuordnung);

		ResultSet rs = pstmt.executeQuery();

		try {

		    while (rs.next()) {

			// Counted so that afterwards the responsible person is kept only when the cause has
			// exactly one measure.
			measuresCnt++;

			MeasureDTO measure = new MeasureDTO();

			measure.setCreatedById(this.currentInspector);

			measure.setMeasureId(
				rs.getString("id_massnahme"));
			measure.setNote(rs.getString("notiz"));

			PreparedStatement pstmt2 = connection
				.prepareStatement(
					"SELECT * FROM t_mnz WHERE "
					+ "id_massnahme = ? and "
					+ "id_massnahmengruppe = ?");

			try {

			    pstmt2.setString(1, rs.getString("id_massnahme"));
			    pstmt2.setString(2, rs.getString("id_massnahmengruppe"));

			    ResultSet rs2 = pstmt2.executeQuery();

			    try {

				if (rs2.next()) {

				    PreparedStatement pstmt3 = connection
					    .prepareStatement(
						    "SELECT * FROM t_mng "
						    + "WHERE id_massnahmengruppe "
						    + " = ?");

				    try {

					pstmt3.setString(1, rs2.getString("id_massnahmengruppe"));

					ResultSet rs3 = pstmt3.executeQuery();

					try {

					    if (rs3.next()) {

						rs3.getString("id_ergreifbar_von");

					    }

					} finally {
					    rs3.close();
					}

				    } finally {
					pstmt3.close();
				    }

				    short type = rs2.getShort("typ");

				    // The measure type decides the responsible person: 1 is the inspector, who
				    // also closes the measure at once, 2 the product manager, 3 the user of the
				    // measure group, 4 the user of the measure, and any other type none.
				    switch (type) {
					case 1:
					    measure.setSelfApplied(true);
					    measure.setState((short) 1);
					    measure.setClosedById(this.currentInspector);
					    this.currentResponsiblePerson = this.currentInspector;
					    break;
					case 2:
					    this.currentResponsiblePerson = this.currentProductManager;
					    break;
					case 3:
					    PreparedStatement pstmt4 = connection
						    .prepareStatement(
							    "SELECT * FROM t_mng "
							    + "WHERE "
							    + "id_massnahmengruppe "
							    + " = ?");
					    
					    try {
						
						pstmt4.setString(1, rs.getString("id_massnahmengruppe"));
						
						ResultSet rs4 = pstmt4.executeQuery();
						
						try {
						    
						    // A missing t_mng row sets the responsible person to null rather than
						    // keeping the previous value.
						    this.currentResponsiblePerson = rs4.next() ? rs4.getString("id_benutzer") : null;
						    
						} finally {
						    rs4.close();
						}
						
					    } finally {
						pstmt4.close();
					    }
					    
					    break;
					case 4:
					    PreparedStatement pstmt5 = connection
						    .prepareStatement(
							    "SELECT * FROM t_mn "
							    + "WHERE "
							    + "id_massnahme "
							    + " = ?");
					    
					    try {
						
						pstmt5.setString(1, rs.getString("id_massnahme"));
						
						ResultSet rs5 = pstmt5.executeQuery();
						
						try {
						    
						    this.currentResponsiblePerson = rs5.next() ? rs5.getString("id_benutzer") : null;
						    
						} finally {
						    rs5.close();
						}
						
					    } finally {
						pstmt5.close();
					    }
					    
					    break;
					default:
					    this.currentResponsiblePerson = null;
				    }

				    // Because the person field is shared, a measure without a t_mnz row skips this
				    // and keeps no person of its own.
				    measure.setResponsiblePerson(
					    this.currentResponsiblePerson);

				    PreparedStatement pstmt6 = connection
					    .prepareStatement(
						    "SELECT * FROM t_mn "
						    + "WHERE id_massnahme = ?");

				    try {

					pstmt6.setString(1, rs2.getString("id_massnahme"));

					ResultSet rs6 = pstmt6.executeQuery();

					try {

					    if (rs6.next()) {

						// The period in t_mn is counted from the current time, with unit 1 hours,
						// 2 days, 3 weeks and 4 months; any other unit leaves the deadline at now.
						int rangeTime = rs6.getInt("umsetzungszeitraum");
						int timeType = rs6.getShort("einheit_des_zeitraumes");

						java.util.Date deadline = new java.util.Date();

						switch (timeType) {
						    /* Stunden */
						    case 1:
							// The cast to long before multiplying avoids int overflow, e.g. 600
							// hours is 2,160,000,000 ms, above the int maximum.
							deadline = new java.util.Date(deadline.getTime() + (long) rangeTime * 60l * 60l * 1000l);
							break;
						    /* Tage */
						    case 2:
							Calendar dayCal = Calendar.getInstance();
							dayCal.add(Calendar.DAY_OF_YEAR, rangeTime);
							deadline = dayCal.getTime();
							break;
						    /* Wochen */
						    case 3:
							Calendar weekCal = Calendar.getInstance();
							weekCal.add(Calendar.WEEK_OF_YEAR, rangeTime);
							deadline = weekCal.getTime();
							break;
						    /* Monate */
						    case 4:
							Calendar monthCal = Calendar.getInstance();
							monthCal.add(Calendar.MONTH, rangeTime);
							deadline = monthCal.getTime();
							break;
						}
						
						// Self-applied measures are due now, but their computed deadline still
						// goes into the list below and can raise longestDeadline.
						if (type == 1) {
						    measure.setDeadline(new java.util.Date());
						} else {
						    measure.setDeadline(deadline);
						}
						
						deadlines.add(deadline);

					    }

					} finally {
					    rs6.close();
					}

				    } finally {
					pstmt6.close();
				    }

				}
				
			    } finally {
				rs2.close();
			    }

			} finally {
			    pstmt2.close();
			}

			result.add(measure);

		    }
		    
		    // Sorting in ascending order puts the latest deadline last. Measures with no t_mn row
		    // add nothing here, and longestDeadline keeps the latest deadline of this complaint's
		    // earlier causes unless this one has a later one.
		    Collections.sort(deadlines);
		    
		    if (!deadlines.isEmpty() && (this.longestDeadline == null
			    || deadlines.get(deadlines.size()-1).after(this.longestDeadline))) {
			this.longestDeadline = deadlines.get(deadlines.size()-1);
		    }

		    // With zero or several measures no single responsible person is kept, so the
		    // clarification accomplisher and the subject champion become null.
		    if (measuresCnt != 1) {
			this.currentResponsiblePerson = null;
		    }

		    // Runs with the measure count after the loop, once per cause assignment, even when the
		    // count is zero.
		    this.updateComplaint(measuresCnt);

		} finally {
		    rs.close();
		}

	    } finally {
		pstmt.close();
	    }

	} finally {
	    connection.close();
	}

	return result;

    }

    /**
     * Appends the t_fh description of the mistake id to the subject headword, separated by "; ",
     * e.g. "Crack" then "Burr" gives "Crack; Burr".
     */
    private final void complaintSubjectAppendHeadword(final String id_fehler)
	    throws DaoException, SQLException {

	// Requires the subject to be set on complaintDTO already, or this call cannot read the
	// headword.
	String tmp = this.complaintDTO.getComplaintSubject().getHeadword();

	StringBuilder result = new StringBuilder(tmp != null ? tmp : "");

	Connection connection = this.getConnection();

	try {

	    PreparedStatement pstmt = connection
		    .prepareStatement("SELECT bezeichnung FROM t_fh WHERE "
			    + "id_fehler = ?");

	    try {

		pstmt.setString(1, id_fehler);

		ResultSet rs = pstmt.executeQuery();

		try {

		    if (rs.next()) {

			String tmp2 = rs.getString("bezeichnung");

			// An unknown id appends nothing, but the headword is still written back, turning a
			// null headword into an empty string.
			if (result.length() == 0) {
			    result.append(tmp2);
			} else {
			    result.append("; ").append(tmp2);
			}

		    }

		} finally {
		    rs.close();
		}

	    } finally {
		pstmt.close();
	    }

	} finally {
	    connection.close();
	}

	this.complaintDTO.getComplaintSubject().setHeadword(result.toString());

    }

}

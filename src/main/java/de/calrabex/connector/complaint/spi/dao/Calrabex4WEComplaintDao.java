package de.calrabex.connector.complaint.spi.dao;

import de.calrabex.connector.complaint.api.impl.dto.ClarificationDTO;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintDTO;
import de.calrabex.connector.complaint.api.impl.dto.ComplaintSubjectDTO;
import de.calrabex.connector.complaint.api.impl.dto.MeasureDTO;
import de.calrabex.connector.complaint.spi.resources.ConnectorResourceConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for extracting data for the Complaint.
 * 
 * This class interacts with the Calrabex4 database and retrieves the neccessary data, whether detected problems exists.
 * 
 */

public class Calrabex4WEComplaintDao extends Calrabex4BaseDao {

	private static final Logger LOGGER = Logger.getLogger(Calrabex4WEComplaintDao.class.getName());

	/**
	 * Method for checking, if a Complaint exists.
	 * 
	 * This method checks, if a Complaint currently exists. If one exists, a Collection with the id of the first problem found is returned. Otherwise an empty Collection is returned.
	 * 
	 * @return a Collection of Integers with the ids of the problems.
	 * @see Collection
	 */
	@Override
	public final Collection checkComplaints() {
		// The collection holds at most one id, since only the first row of t_atcc is read; a
		// failed lookup is logged and yields an empty collection rather than an exception.
		Collection result = new ArrayList();

		try {
			Connection connection = getConnection();
			try {
				String sql = "SELECT vid_auftrag FROM t_atcc";
				PreparedStatement statement = connection.prepareStatement(sql);
				try {
					ResultSet resultSet = statement.executeQuery();
					try {
						// Only the first pending row is taken, so further rows wait for later
						// calls after this one is removed.
						if (resultSet.next()) {
							result.add(new Integer(resultSet.getInt(1)));
						}
					} finally {
						resultSet.close();
					}
				} finally {
					statement.close();
				}
			} finally {
				connection.close();
			}
		} catch (DaoException e) {
			LOGGER.log(Level.SEVERE, "DAO Exception: {0}", e.getMessage());
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, "SQL Exception: {0}", e.getMessage());
		}
		return result;
	}

	/**
	 * Method for deleting a Complaint.
	 * 
	 * This method deletes a Complaint out of the Calrabex database.
	 * 
	 * @param vid
	 *            is the id of the Complaint, which should be deleted.
	 */
	@Override
	public final void removeComplaint(final int vid) {
		// Failures are logged and swallowed, so callers cannot tell whether the row was actually
		// deleted.
		try {
			Connection connection = getConnection();
			try {
				String sql = "DELETE FROM t_atcc WHERE vid_auftrag = ?";
				PreparedStatement statement = connection.prepareStatement(sql);
				try {
					statement.setInt(1, vid);
					statement.executeUpdate();
				} finally {
					statement.close();
				}
			} finally {
				connection.close();
			}
		} catch (DaoException e) {
			LOGGER.log(Level.SEVERE, "DAO Exception: {0}", e.getMessage());
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, "SQL Exception: {0}", e.getMessage());
		}
	}

	/**
	 * Method for inquiring the necessary information of a Complaint from the Calrabex database.
	 * 
	 * This method inquiries the necessary inspection details, order details and product details to create a Complaint.
	 * 
	 * @param vid
	 *            is the id of the Complaint, about which new information are requested.
	 * @return a Complaint built from the inquired information.
	 * @see ComplaintDTO
	 */
	@Override
	public final ComplaintDTO findComplaint(final int vid) {
		ComplaintSubjectDTO complaintSubjectDto = new ComplaintSubjectDTO();
		Collection immediateMeasures = new ArrayList();

		// The result is kept in a field, so each call replaces the previous complaint and
		// concurrent calls on one instance would share it.
		complaintDTO = new ComplaintDTO();
		complaintDTO.setCalrabex4Id(vid);
		complaintDTO.setState(CalrabexComplaintConstants.COMPLAINT_STATE_INTREATMENT);
		currentProductManager = null;
		currentInspector = null;
		currentResponsiblePerson = null;

		try {
			Connection connection = getConnection();
			try {
				String sql = "SELECT * FROM t_at WHERE vid_auftrag = ?";
				PreparedStatement sqlStmt = connection.prepareStatement(sql);
				try {
					sqlStmt.setInt(1, vid);

					ResultSet rsInspectionOrder = sqlStmt.executeQuery();
					try {
						// With no matching inspection order the returned complaint carries only
						// the id and state, with no subject, measures or clarification.
						if (rsInspectionOrder.next()) {
							id_teil = rsInspectionOrder.getString("id_teil");
							id_teilversion = rsInspectionOrder.getString("id_teileversion");

							sql = "SELECT * FROM t_tl WHERE id_teil = ? AND id_teileversion = ?";
							PreparedStatement productStmt = connection.prepareStatement(sql);
							try {
								productStmt.setString(1, rsInspectionOrder.getString("id_teil"));
								productStmt.setString(2, rsInspectionOrder.getString("id_teileversion"));

								ResultSet rsProduct = productStmt.executeQuery();
								try {
									if (rsProduct.next()) {
										// Stays null when no product row matches.
										currentProductManager = rsProduct.getString("id_productManager");
									}
								} finally {
									rsProduct.close();
								}
							} finally {
								productStmt.close();
							}

							complaintSubjectDto.setReceiverSupplierId(rsInspectionOrder.getString("id_adresse"));
							complaintSubjectDto.setSenderCostCentreId(rsInspectionOrder.getString("id_kostenstelle"));

							complaintSubjectDto.setAffectedOrderId(rsInspectionOrder.getString("id_auftrag"));
							complaintSubjectDto.setPartId(rsInspectionOrder.getString("id_teil") + " / " + rsInspectionOrder.getString("id_teileversion"));

							complaintSubjectDto.setComplainedQuantity(rsInspectionOrder
									.getDouble("anz_fehlhaft_teile"));
							complaintSubjectDto.setInfo20("WE");

							String notiz_zur_entscheidung = rsInspectionOrder.getString("notiz_zur_entscheidung");
							complaintSubjectDto.setReason(notiz_zur_entscheidung);
							if (notiz_zur_entscheidung != null) {
								// The headword is capped at 25 characters, e.g. a 40-character
								// note keeps only its first 25; a null note leaves the headword
								// unset.
								complaintSubjectDto.setHeadword((notiz_zur_entscheidung.length() > 25) ? notiz_zur_entscheidung
										.substring(0, 25)
										: notiz_zur_entscheidung);
							}

							sql = "SELECT * FROM t_atmk WHERE vid_auftrag = ?";
							PreparedStatement characteristicsStmt = connection.prepareStatement(sql);
							try {
								characteristicsStmt.setInt(1, rsInspectionOrder.getInt("vid_auftrag"));

								ResultSet rsQualityCharacteristics = characteristicsStmt.executeQuery();
								try {
									// The epoch start makes the first dated sample always count as
									// newer, so the inspector is taken from the latest sample
									// seen.
									Date newestInspectionDate = new Date(0);

									complaintDTO.setComplaintSubject(complaintSubjectDto);

									while (rsQualityCharacteristics.next()) {
										vid_qmerkmal = rsQualityCharacteristics.getInt("vid_qmerkmal");

										sql = "SELECT * FROM t_hsp WHERE vid_qmerkmal = ? AND vid_auftrag = ? AND id_nest = ?";
										PreparedStatement sampleStmt = connection.prepareStatement(sql);
										try {
											sampleStmt.setInt(1, rsQualityCharacteristics.getInt("vid_qmerkmal"));
											sampleStmt.setInt(2, rsQualityCharacteristics.getInt("vid_auftrag"));
											sampleStmt.setShort(3, rsQualityCharacteristics.getShort("id_nest"));

											ResultSet rsInspectionsample = sampleStmt.executeQuery();
											try {
												if (rsInspectionsample.next()) {
													// Only the first sample row per characteristic and
													// nest is compared; a null date here throws a
													// NullPointerException.
													if (rsInspectionsample.getTimestamp("datumzeit").after(newestInspectionDate)) {
														currentInspector = rsInspectionsample.getString("id_pruefer");
														newestInspectionDate = rsInspectionsample.getTimestamp("datumzeit");
													}

													// Each call below opens its own connection and also
													// updates the responsible person and complaint state
													// as a side effect.
													immediateMeasures.addAll(findImmediateMeasures(rsInspectionsample.getInt("vid_stichprobe")));
												} // end if
											} finally {
												rsInspectionsample.close();
											}
										} finally {
											sampleStmt.close();
										}
									}
								} finally {
									rsQualityCharacteristics.close();
								}
							} finally {
								characteristicsStmt.close();
							}
							// The measures read above set the responsible person.
							complaintSubjectDto.setChampionId(currentResponsiblePerson);
							complaintDTO.setImmediateMeasures(immediateMeasures);
							// The creator is the inspector of the newest sample, or null if no
							// sample was found.
							complaintDTO.setCreatedById(currentInspector);
							complaintDTO.setComplaintSubject(complaintSubjectDto);
							// Must run after all measures are gathered, because the clarification
							// takes the inspector and responsible person as they stand now.
							complaintDTO.setClarifications(createClarification());
						}
					} finally {
						rsInspectionOrder.close();
					}
				} finally {
					sqlStmt.close();
				}
			} finally {
				connection.close();
			}
		} catch (DaoException e) {
			LOGGER.log(Level.SEVERE, "DAO Exception: {0}", e.getMessage());
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, "SQL Exception: {0}", e.getMessage());
		}
		return (complaintDTO);
	}

	/**
	 * Method for inquiring the necessary information of Immediate Measures from the Calrabex database.
	 * 
	 * This method inquiries the necessary Immediate Measure details to decide, what is the Responsible Person.
	 * 
	 * @param vid_stichprobe
	 *            is the id of an actual Inspection sample.
	 * @return a collection of immediate mesaures.
	 * @see Collection
	 * @throws DaoException
	 * @throws SQLException
	 */
	private final Collection findImmediateMeasures(final int vid_stichprobe) throws DaoException, SQLException {
		// Throws instead of logging, so a failure here aborts the whole complaint lookup in the
		// caller.
		Collection immediateMeasures = new LinkedList();
		String sql;
		Connection connection = getConnection();
		try {
			sql = "SELECT * FROM t_he WHERE vid_stichprobe = ?";
			PreparedStatement sqlStmt = connection.prepareStatement(sql);
			try {
				sqlStmt.setInt(1, vid_stichprobe);

				ResultSet rsEventHistory = sqlStmt.executeQuery();
				try {
					while (rsEventHistory.next()) {
						sql = "SELECT * FROM t_hemn KEY JOIN t_mnz KEY JOIN t_mn WHERE vid_ereignishistorie = ?";
						PreparedStatement measureStmt = connection.prepareStatement(sql);
						try {
							measureStmt.setInt(1, rsEventHistory.getInt("vid_ereignishistorie"));

							ResultSet rsImmediateMeasure = measureStmt.executeQuery();
							try {
								while (rsImmediateMeasure.next()) {
									MeasureDTO measureDto = new MeasureDTO();
									// Uses the inspector as known at this point, which may still
									// belong to an earlier sample than the newest one.
									measureDto.setCreatedById(currentInspector);
									measureDto.setMeasureId(rsImmediateMeasure.getString("id_massnahme"));
									measureDto.setNote(rsImmediateMeasure.getString("notiz"));

									int durationUnit = rsImmediateMeasure.getInt("umsetzungszeitraum");
									switch (rsImmediateMeasure.getShort("einheit_des_zeitraumes")) {
									case CalrabexComplaintConstants.MEASURE_DURATION_UNIT_HOURS:
										Date now = new Date();
										// The long factors keep the product from overflowing int,
										// e.g. 48 hours gives 172,800,000 ms after now.
										long deadline = now.getTime() + durationUnit * 3600L * 1000L;
										measureDto.setDeadline(new Date(deadline));
										break;
									// Deadlines are counted from the moment of lookup, not from
									// the inspection date; an unknown unit leaves the deadline
									// unset.
									case CalrabexComplaintConstants.MEASURE_DURATION_UNIT_DAYS:
										Calendar calendar = Calendar.getInstance();
										calendar.add(Calendar.DAY_OF_YEAR, durationUnit);
										measureDto.setDeadline(calendar.getTime());
										break;
									case CalrabexComplaintConstants.MEASURE_DURATION_UNIT_WEEKS:
										Calendar cal = Calendar.getInstance();
										cal.add(Calendar.WEEK_OF_YEAR, durationUnit);
										measureDto.setDeadline(cal.getTime());
										break;
									case CalrabexComplaintConstants.MEASURE_DURATION_UNIT_MONTHS:
										Calendar monthCalendar = Calendar.getInstance();
										monthCalendar.add(Calendar.MONTH, durationUnit);
										measureDto.setDeadline(monthCalendar.getTime());
										break;
									}

									switch (rsImmediateMeasure.getShort("typ")) {
									case CalrabexComplaintConstants.APPLIED_MEASURE_TYPE_WORKER_SELF_APPLIED:
										// Self-applied measures are treated as already done, so
										// their deadline is overwritten with now.
										measureDto.setDeadline(new Date());
										measureDto.setState(CalrabexComplaintConstants.MEASURE_STATE_ACCOMPLISHED);
										measureDto.setClosedById(currentInspector);
										currentResponsiblePerson = currentInspector;
										break;
									case CalrabexComplaintConstants.APPLIED_MEASURE_TYPE_PRODUCT:
										currentResponsiblePerson = currentProductManager;
										break;
									case CalrabexComplaintConstants.APPLIED_MEASURE_TYPE_PROCESS:
										sql = "SELECT * FROM t_mng WHERE id_massnahmengruppe = ?";
										PreparedStatement preparedStmt = connection.prepareStatement(sql);
										try {
											preparedStmt.setString(1, rsImmediateMeasure
													.getString("id_massnahmengruppe"));

											ResultSet rsMeasureGroupMember = preparedStmt.executeQuery();
											try {
												// Only the first group member becomes responsible;
												// an empty group clears the responsible person.
												currentResponsiblePerson =
														(rsMeasureGroupMember.next()) ? rsMeasureGroupMember.getString("id_benutzer") : null;
											} finally {
												rsMeasureGroupMember.close();
											}
										} finally {
											preparedStmt.close();
										}
										break;
									case CalrabexComplaintConstants.APPLIED_MEASURE_TYPE_ORDINARY:
										currentResponsiblePerson = rsImmediateMeasure.getString("id_benutzer");
										break;
									default:
										currentResponsiblePerson = null;
										break;
									}
									immediateMeasures.add(measureDto);
								} // end while measure
							} finally {
								rsImmediateMeasure.close();
							}
						} finally {
							measureStmt.close();
						}
					} // end while event history

					// A responsible person is kept only when exactly one measure was found for
					// this sample; zero or several clear it.
					if (immediateMeasures.size() != 1) {
						currentResponsiblePerson = null;
					}

					// Called once per sample with that sample's count, so the last sample
					// processed decides the final update.
					updateComplaint(immediateMeasures.size());
				} finally {
					rsEventHistory.close();
				}
			} finally {
				sqlStmt.close();
			}
		} finally {
			connection.close();
		}
		return (immediateMeasures); // return the collection of ImmediateMeasures
	}

	/**
	 * Method for creating the a Clarification object starting from information from the database.
	 * 
	 * This method creates a new Clarification object and returnes a collection with this object.
	 * 
	 * @return a collection with a Clarification object.
	 * @see Collection
	 */
	private Collection createClarification() {
		Collection clarifications = new ArrayList();
		ResourceBundle bundle = ConnectorResourceConstants.getResourceBundle();
		ClarificationDTO clarification = new ClarificationDTO();
		clarification.setState(CalrabexComplaintConstants.CLARIFICATION_STATE_INPROGRESS);
		clarification.setDescription(bundle.getString("clarificationDescription"));
		clarification.setCreatedBy(currentInspector);
		// May be null when no single responsible person could be determined.
		clarification.setAccomplisherId(currentResponsiblePerson);
		clarifications.add(clarification);
		return (clarifications);
	}
}

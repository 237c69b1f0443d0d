/*
 * Remote side of the FMEA transfer wizard, together with the serializable value objects it
 * exchanges. A client reads the clarification text and lists the manufacturing methods. It then
 * fetches the potential failures for one method's key. Each failure holds its causes, and each
 * cause holds its seized measures, which forms a three-level tree. The client marks nodes through
 * SelectableValueObject, sets a choice on each, and passes the method and failures back to
 * transfer with the clarification key. On every tree node, toString builds its label from a
 * localized pattern.
 */
package de.calrabex.sessions.fmea.transferWizard;

import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.fmea.potentialCause.PotentialCausePrimaryKey;
import de.calrabex.persistency.fmea.potentialFailure.PotentialFailurePrimaryKey;
import de.calrabex.persistency.fmea.potentialSeizedMeasure.PotentialSeizedMeasurePrimaryKey;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public abstract interface TransferWizardRemote extends EJBObject {
    /**
     * These lookups also declare NamingException and FinderException, so callers must handle
     * naming and finder failures as well as remote ones.
     */
    abstract String getTextForClarification(ClarificationPK clarificationKey) throws RemoteException, NamingException, FinderException;

    abstract Collection<ManufacturingMethodValueObject> getManufacturingMethods() throws RemoteException, NamingException, FinderException;

    abstract Collection<PotentialFailureValueObject> getPotentialFailures(ManufacturingMethodPK manufacturingMethodKey) throws RemoteException, NamingException, FinderException;

    /**
     * failures is a raw Collection, so the compiler does not check that it holds
     * PotentialFailureValueObject items.
     */
    abstract void transfer(ClarificationPK clarificationKey, ManufacturingMethodValueObject manufacturingMethod, Collection failures) throws RemoteException;

    /**
     * Common selection contract for the failure, cause and measure nodes, so a client can tick any
     * of them the same way. ManufacturingMethodValueObject does not implement it.
     */
    public static interface SelectableValueObject {
        public abstract void setSelected(boolean selected);

        public abstract boolean isSelected();
    }

    /**
     * Leaf of the tree: one seized measure under a cause. It holds its key and text, the values
     * offered for choice, the current choice and a selection flag.
     */
    public final static class PotentialSeizedMeasureValueObject implements Serializable, SelectableValueObject {

        private final PotentialSeizedMeasurePrimaryKey primaryKey;

        private final String text;

        /**
         * The constructor stores the passed collection by reference, and the getter returns that
         * same collection.
         */
        private final Collection<String> possibleChoices;

        /**
         * choice starts as null. toString and isFilledOut both treat a null choice, or one equal
         * to text, as not filled out.
         */
        private String choice;

        private boolean isSelected;

        public PotentialSeizedMeasureValueObject(PotentialSeizedMeasurePrimaryKey primaryKey, String text, Collection<String> possibleChoices) {
            this.isSelected = false;
            this.primaryKey = primaryKey;
            this.text = text;
            this.possibleChoices = possibleChoices;
            this.choice = null;
        }

        public final PotentialSeizedMeasurePrimaryKey getPrimaryKey() {
            return this.primaryKey;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public final String toString() {
            // Example with the default bundle: choice "ABCDEFG" and text "Seal" give "ABCDE (Seal)
            // - Measure", because a choice longer than 5 characters is cut to its first 5. A
            // choice of "AB" stays whole. If the key is missing from the bundle, getString throws
            // MissingResourceException.
            if (this.choice != null && !this.choice.equals(this.text)) {
                return String.format(TransferWizardResourceConstants.getResourceBundle().getString(TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_MEASURE), this.choice.length() > 5 ? this.choice.substring(0, 5) : this.choice, this.text);
            }
            return this.text;
        }

        public final void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public final boolean isSelected() {
            return this.isSelected;
        }

        public final Collection<String> getPossibleChoices() {
            return this.possibleChoices;
        }

        public final String getChoice() {
            return this.choice;
        }

        public final void setChoice(String choice) {
            this.choice = choice;
        }

        /**
         * Uses the same test as toString, so a node shows the decorated label exactly when it
         * reports itself filled out.
         */
        public final boolean isFilledOut() {
            if (this.choice != null && !this.choice.equals(this.text)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Middle node: one cause under a failure. It holds its seized measures as children, plus its
     * own choice and selection.
     */
    public final static class PotentialCauseValueObject implements Serializable, SelectableValueObject {

        private final PotentialCausePrimaryKey primaryKey;

        private final String text;

        private final Collection<PotentialSeizedMeasureValueObject> potentialSeizedMeasures;

        private final Collection<String> possibleChoices;

        private String choice;

        private boolean isSelected;

        public PotentialCauseValueObject(PotentialCausePrimaryKey primaryKey, String text, Collection<PotentialSeizedMeasureValueObject> potentialSeizedMeasures, Collection<String> possibleChoices) {
            this.isSelected = false;
            this.primaryKey = primaryKey;
            this.text = text;
            this.potentialSeizedMeasures = potentialSeizedMeasures;
            this.possibleChoices = possibleChoices;
            this.choice = null;
        }

        public final PotentialCausePrimaryKey getPrimaryKey() {
            return this.primaryKey;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public final String toString() {
            // Same labelling as the measure node but with the cause pattern. For example, choice
            // "12345678" and text "Wear" give "12345 (Wear) - Cause" in the default bundle.
            if (this.choice != null && !this.choice.equals(this.text)) {
                return String.format(TransferWizardResourceConstants.getResourceBundle().getString(TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_CAUSE), this.choice.length() > 5 ? this.choice.substring(0, 5) : this.choice, this.text);
            }
            return this.text;
        }

        public final void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public final boolean isSelected() {
            return this.isSelected;
        }

        public final Collection<PotentialSeizedMeasureValueObject> getPotentialSeizedMeasures() {
            return this.potentialSeizedMeasures;
        }

        public final Collection<String> getPossibleChoices() {
            return this.possibleChoices;
        }

        public final String getChoice() {
            return this.choice;
        }

        public final void setChoice(String choice) {
            this.choice = choice;
        }

        /**
         * Returns true only when a choice is set and differs from text.
         */
        public final boolean isFilledOut() {
            if (this.choice != null && !this.choice.equals(this.text)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Root node of the tree that getPotentialFailures returns. It holds its causes, the offered
     * choices, the current choice and a selection flag.
     */
    public final static class PotentialFailureValueObject implements Serializable, SelectableValueObject {

        private final PotentialFailurePrimaryKey primaryKey;

        private final String text;

        private final Collection<PotentialCauseValueObject> potentialCauses;

        private Collection<String> possibleChoices;

        private String choice;

        private boolean isSelected;

        public PotentialFailureValueObject(PotentialFailurePrimaryKey primaryKey, String text, Collection<PotentialCauseValueObject> potentialCauses, Collection<String> possibleChoices) {
            this.isSelected = false;
            this.primaryKey = primaryKey;
            this.text = text;
            this.potentialCauses = potentialCauses;
            this.possibleChoices = possibleChoices;
            this.choice = null;
        }

        public final PotentialFailurePrimaryKey getPrimaryKey() {
            return this.primaryKey;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public final String toString() {
            if (this.choice != null && !this.choice.equals(this.text)) {
                // With the German bundle, choice "ABCDEFG" and text "Crack" give "ABCDE (Crack) -
                // Fehler".
                return String.format(TransferWizardResourceConstants.getResourceBundle().getString(TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_FAILURE), this.choice.length() > 5 ? this.choice.substring(0, 5) : this.choice, this.text);
            }
            return this.text;
        }

        public final void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public final boolean isSelected() {
            return this.isSelected;
        }

        public final Collection<PotentialCauseValueObject> getPotentialCauses() {
            return this.potentialCauses;
        }

        public final Collection<String> getPossibleChoices() {
            return this.possibleChoices;
        }

        public final String getChoice() {
            return this.choice;
        }

        public final void setChoice(String choice) {
            this.choice = choice;
        }

        /**
         * Same test as toString above, so the label and the filled-out state always agree.
         */
        public final boolean isFilledOut() {
            if (this.choice != null && !this.choice.equals(this.text)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Key-and-text pair for one manufacturing method. Its key is what getPotentialFailures takes,
     * and the whole object is passed to transfer.
     */
    public final static class ManufacturingMethodValueObject implements Serializable {

        private final ManufacturingMethodPK primaryKey;

        private final String text;

        public ManufacturingMethodValueObject(ManufacturingMethodPK primaryKey, String text) {
            this.primaryKey = primaryKey;
            this.text = text;
        }

        public final ManufacturingMethodPK getPrimaryKey() {
            return this.primaryKey;
        }

        public final String getText() {
            return this.text;
        }

        /**
         * Returns the bare text, so a method is shown without any pattern or choice.
         */
        @Override
        public final String toString() {
            return this.text;
        }
    }
}

package de.calrabex.common.util.idgen;

/**
 * This interface is responsible for validation of Ids.
 */
public interface IdValidator {

    /**
     * This method returns true if the given Id is not yet existing, so that it
     * can safely used for generation of a new object.
     * @param id the Id to be checked
     * @return true, if the Id was not used before, false otherwise
     */
    boolean isValid(String id);
}

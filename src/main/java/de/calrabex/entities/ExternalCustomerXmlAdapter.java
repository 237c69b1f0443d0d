package de.calrabex.entities;

import de.calrabex.entities.customer.Customer;

/**
 * Marshals a Customer reference as the URI of that Customer.
 */
public class ExternalCustomerXmlAdapter extends ExternalEntityXmlAdapter<Customer> {

    public ExternalCustomerXmlAdapter() {
        super(Customer.class);
    }

    @Override
    protected Object[] getUriParameters(Customer entity) {
        // The URI carries a single value, the customer's id.
        return new Object[] { entity.getId() };
    }
}

package de.calrabex.sessions.ordermanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

/**
 * this class encloses a search result for a order. A order is an entity which has a name (orderId), a part id and a
 * version.
 */
public class OrderResult extends Result implements Serializable {

    /**
     * Fixed serial version so serialized results stay compatible as long as the fields do not
     * change.
     */
    private static final long serialVersionUID = 1;
    private final String articleId;
    private final String version;

    /**
     * creates a new instance.
     *
     * @param pk the primary key of the order are we searching for.
     * @param orderId the name (orderId) of the order we are looking for.
     * @param articleId the part id of the product associated with the order.
     * @param version the version of the product associated with the order.
     */
    public OrderResult(Object pk, String orderId, String articleId, String version) {

        // The order id is stored as the inherited name and returned again by getId.
        super(pk, orderId);

        // The part id and version describe the product of the order, not the order itself.
        this.articleId = articleId;
        this.version = version;
    }

    /**
     * gets the name(orderId) of the order.
     *
     * @return the name of the order.
     */
    public final String getId() {

        // The id and the name are the same value, so both getters always agree.
        return getName();
    }

    /**
     * gets the part id of the order.
     *
     * @return the part id for the product.
     */
    public final String getArticleId() {

        return articleId;
    }

    /**
     * Gets the version for the product related to this order.
     *
     * @return the version ID.
     */
    public final String getVersion() {
        return version;
    }
}

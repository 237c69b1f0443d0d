package de.calrabex.entities;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXB;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Base class for building JAXB marshalling/unmarshalling adapters for
 * external entities referenced from the current context. Not meant for
 * use for composition relations between entities but when a JavaBean
 * references an external object that is itself marshalled by JAXB.
 * 
 * <p>The references are defined by providing a map between
 * entity-class and UriBuilder templates to the adapter implementation.
 * This has to be done before the JAXB context is built, as the only thing
 * that is serialized by this adapter is the already fully expanded URI for
 * the external entity.</p>
 *
 * <strong>Attention!</strong> The current implementation only accepts
 * hierarchical URIs ie in form of<br/>
 * <code>punpy/base/uri/properlyescaped/segments/{parameter1}/required/{parameter2}</code>
 * <br/>
 * For the parameter expansion the expression<br/>
 * <code>(convert to string, escape '/') &rarr; expand</code><br/>
 * is used.
 */
public abstract class ExternalEntityXmlAdapter<BoundType> extends
        XmlAdapter<URI, BoundType> {

    /**
     * Map between entity classes and their implicit base URI. From the
     * base a relative URI for a single entity, including its primary key,
     * can be derived.
     */
    static final Map<Class<?>, UriBuilder> baseUriTemplates =
            new HashMap<>();

    /**
     * Used within the instance to allow unmashalling to the correct type as
     * well as determining which one of the UriBuilder templates from the
     * {@code baseUriTemplates} is viable or not.
     */
    private final Class<BoundType> boundType;

    /**
     * Helper method to assist in defining the map between entity classes and
     * UriBuilder templates. Use this method at the beginning of the contextual
     * configuration of an application for each entity handled by
     * de/serialization adapters extending from {@code ExternalEntityXmlAdapter}.
     *
     * @param entityClass class to provide a mapping for
     * @param baseUri URI template designating the base URI for all URIs of that
     * entity class
     */
    public static final void map(Class<?> entityClass, UriBuilder baseUri) {
        // Plain HashMap shared by every adapter, without synchronisation. All mappings are meant
        // to be registered during startup, before any marshalling takes place. Registering a class
        // a second time replaces its template.
        baseUriTemplates.put(entityClass, baseUri);
    }

    protected ExternalEntityXmlAdapter(Class<BoundType> boundType) {
        this.boundType = boundType;
    }

    @Override
    public final BoundType unmarshal(URI v) throws Exception {
        // A missing attribute unmarshals to a null reference.
        if (v == null) {
            return null;
        }
        if (!hasBaseUriOrigin(v)) {
            throw new IllegalArgumentException("URI " + v
                    + " does not refer to the base URI of "
                    + boundType.getName());
        }
        // Fetches and parses the document the URI points to, so unmarshalling can perform I/O for
        // every reference.
        return JAXB.unmarshal(v, boundType);
    }

    private boolean hasBaseUriOrigin(URI uri) {
        UriBuilder template = baseUriTemplates.get(boundType);
        // A type with no mapping rejects every URI rather than unmarshalling blindly.
        if (template == null) {
            return false;
        }
        // Works on a clone because UriBuilder is mutable and the shared template must keep its
        // path for marshal.
        URI origin = template.clone().replacePath(null).replaceQuery(null)
                .fragment(null).build();
        return equalsIgnoreCase(origin.getScheme(), uri.getScheme())
                && equalsIgnoreCase(origin.getRawAuthority(),
                                    uri.getRawAuthority());
    }

    private static boolean equalsIgnoreCase(String a, String b) {
        // Null-safe comparison; two missing parts, such as two null authorities, count as equal.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @Override
    public final URI marshal(BoundType v) throws Exception {
        // If boundType has no mapping, get returns null and this throws NullPointerException.
        // Every bound type must be registered with map before marshalling.
        return v == null ? null : baseUriTemplates.get(boundType)
                .buildFromEncoded(getEncodedParameter(v));
    }

    /**
     * Returns the values for the template's placeholders in order; the array length must match the
     * number of placeholders.
     */
    protected abstract Object[] getUriParameters(BoundType entity);

    private final Object[] getEncodedParameter(BoundType entity) {
        Object[] uriParameters = getUriParameters(entity);
        Object[] result = new Object[uriParameters.length];
        for (int i = 0; i < uriParameters.length; i++) {
            // Slashes are escaped so that one value stays in a single path segment; for example
            // "a/b" becomes "a%2Fb". Nothing else is encoded, because buildFromEncoded takes
            // values as already encoded. A null value becomes the text "null".
            result[i] = String.valueOf(uriParameters[i])
                    .replaceAll("/", "%2F");
        }
        return result;
    }

}

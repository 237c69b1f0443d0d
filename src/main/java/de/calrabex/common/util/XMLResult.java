/*
 * Builds a DOM fragment, a Result element whose first child is a Refs element, and merges such
 * fragments together. Callers add content through addElement, then fold other results in with
 * merge, mergeAsChildren or mergeAsRefs. Each merge first moves the other result's Refs children
 * into this Refs, skipping any with the same node name and id, and then detaches the other Refs.
 * DOM nodes cannot move between documents, so merged results must share one Document. The Result
 * element is created but not attached to the document; callers take it through getElement.
 */
package de.calrabex.common.util;

import de.calrabex.util.format.IsoDateFormat;
import de.calrabex.util.xml.SimpleNodeIterator;
import de.calrabex.util.xml.XMLUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Diese Klasse repräsentiert ein Ergebnis eines XML-Dokuments
 */
public class XMLResult
{
    private final static Logger LOGGER = Logger.getLogger( XMLResult.class.getName() );

    private static final String ELEMENT_RESULT = "Result";
    private static final String ELEMENT_REFS   = "Refs";

    private final Element  resultElement;
    private final Document document;
    		
    /**
     * Formatiert das Erstellungsdatum im ISO-Format
     */
    private final static DateFormat isoDateFormatter = IsoDateFormat.getIsoInstance();

    /**
     * Only creates nodes; nothing is inserted into the document. The Refs child made here is the
     * one mergeRefs later finds first.
     */
    public XMLResult( Document document )
    {
    	assert document != null;
    	
        this.document = document;

        resultElement = document.createElement( ELEMENT_RESULT );

        final Element refs = document.createElement( ELEMENT_REFS );

        resultElement.appendChild( refs );
    }

    public final Document getDocument() {
		return document;
	}

    public final Element getElement() {
        return resultElement;
    }

    /**
     * Fügt das übergebene result als children in meines ein 
     * @param result ist das andere Result, das mit diesem gemerged werden soll
     */
    public final void merge( XMLResult result )
    {
    	assert result != null;

        // Combines the refs first, then passes the other Result element and this one to
        // XMLUtil.appendChildren.
        mergeFlat( result.resultElement, resultElement );
    }

    public final void mergeAsRefs( XMLResult result )
    {
    	assert result != null;

    	mergeAsRefs( result.resultElement, resultElement );
    }

    public final void mergeAsChildren( XMLResult result )
    {
    	assert result != null;

        mergeAsChildren( result.resultElement, resultElement );
    }

    public final Element addElement( String name )
    {
    	assert name != null;

        return XMLUtil.addElement( resultElement, name );
    }
   
    // -----------------------------------------------------------------------------------------------------

    private final static void mergeAsChildren( Element src, Element dst )
    {
    	assert src != null;
    	assert dst != null;

        // The Refs of dst is returned so the loop below can skip it.
        Element dstRefs = mergeRefs( src, dst );

        // Die Kinder von src in das erste Element von dst außer den Refs übernehmen
        for( final Iterator it = new SimpleNodeIterator( dst ); it.hasNext(); )
        {
            Element e = (Element)it.next();
            if( e == dstRefs ) continue;

            XMLUtil.appendChildren( src, e );
            // Returns after the first element that is not the Refs, so only that one receives
            // src's children; if dst holds only its Refs, src's children are not copied at all.
            return;
        }
    }

    // -----------------------------------------------------------------------------------------------------

    private final static void mergeFlat( Element src, Element dst )
    {
    	assert src != null;
    	assert dst != null;

        mergeRefs( src, dst ); 
        XMLUtil.appendChildren( src, dst );
    }

    private final static void mergeAsRefs( Element src, Element dst )
    {
    	assert src != null;
    	assert dst != null;

        // Pass 1: finde alle children der dest Liste, überall die das gleiche
        //         Attribut haben, wird nix mehr aus dem src eingefügt.
        //
        Element dstRefs = mergeRefs( src, dst );

        // Alles was noch nicht da war wird übernommen
        for( final Iterator it = new SimpleNodeIterator( src ); it.hasNext(); )
        {
            Element e = (Element)it.next();
            
            // By now mergeRefs has removed src's Refs, so only content elements are filed under
            // dst's Refs; a child matching one already there stays in src.
            if( !hasEqualChild( dstRefs, e ) ) {
                dstRefs.appendChild( e );
            }
        }
    }

    private final static boolean hasEqualChild( Element dest,Element src )
    {
    	assert dest != null;
    	assert src  != null;

        // Equality is node type, node name and the id attribute only; other attributes and
        // children are ignored, so two elements named Order with id 7 but different text match.
        short nodeType = src.getNodeType();
        String nodeName = src.getNodeName();
        String id = src.getAttribute( "id" );

        for( final Iterator it = new SimpleNodeIterator( dest ); it.hasNext(); )
        {
            Element e = (Element)it.next();

            if( e.getNodeType() != nodeType ) continue;
            if( !e.getNodeName().equals( nodeName ) ) continue;

            if( e.getAttribute( "id" ).equals( id ) ) {
                return true;
            }            
        }

        return false;
    }

    private static Element mergeRefs( Element src, Element dst )
    {
    	assert src != null;
    	assert dst != null;

        // getElementsByTagName searches all descendants in document order, so item(0) is the Refs
        // created by the constructor while it is still attached.
        Element srcRefs = (Element)src.getElementsByTagName( ELEMENT_REFS ).item( 0 );

    	assert srcRefs != null;

        Element dstRefs = (Element)dst.getElementsByTagName( ELEMENT_REFS ).item( 0 );

    	assert dstRefs != null;

        // Alles was noch nicht da war wird übernommen
        for( final Iterator it = new SimpleNodeIterator( srcRefs ); it.hasNext(); )
        {
            Element e = (Element)it.next();

            if( !hasEqualChild( dstRefs, e ) ) {
                // DOM appendChild moves e out of srcRefs rather than copying it; both elements
                // must belong to the same Document, or the DOM raises WRONG_DOCUMENT_ERR.
                dstRefs.appendChild( e );
            }
        }

        // Detaching the source Refs also drops any duplicates it kept; a later merge of the same
        // source would no longer find this Refs under it.
        src.removeChild( srcRefs );
        return dstRefs;
    }
    
    // ---------------------------------------------------------------------------------------
    
    public final void addCreationInformation( final String createdBy )
    {
        // userId is written only when a creator is given, and it is stored upper-cased.
        // creationDate is set on every call, overwriting any earlier value.
        if( createdBy != null ) {
            resultElement.setAttribute( "userId", createdBy.toUpperCase() );
        }

        final String creationDate;
        // The formatter is one static DateFormat shared by all instances, and DateFormat is not
        // thread-safe, so formatting is serialized on it.
        synchronized( isoDateFormatter ) {
            creationDate = isoDateFormatter.format( new Date() );
        }
        resultElement.setAttribute( "creationDate", creationDate );
    }
}

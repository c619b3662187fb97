package selvaza.execview.asbru;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class reads plans from a xml-file which uses an extended Asbru syntax 
 * that includes planning information extensions
 * @see  org.xml.sax.helpers.DefaultHandler
 */
public class AsbruFile extends DefaultHandler {

    /**
     * SAX handler that turns an Asbru file into Plan trees. A stack holds the innermost open plan,
     * so each nested element attaches to the top of the stack. Plan-schema references are first
     * stored as placeholder plans and are swapped for the real top-level plans after parsing.
     */
    private static final String ERR_NO_FILENAME = "No Filename provided";
    private static final String PLAN_ELEMENT_NAME = "plan";
    private static final String PLAN_ELEMENT_NAME_ATTR = "name";
    private static final String PLAN_ELEMENT_TITLE_ATTR = "title";
    private static final String PLAN_ACTIVATION_ELEMENT_NAME = "plan-activation";
    private static final String PLAN_SCHEMA_ELEMENT_NAME = "plan-schema";
    private static final String PLAN_SCHEMA_ELEMENT_NAME_ATTR = "name";
    private static final String SUBPLANS_ELEMENT_NAME = "subplans";
    private static final String SUBPLAN_ELEMENT_TYPE_ATTR = "type";
    private static final String CYCLICAL_PLAN_ELEMENT_NAME = "cyclical-plan";
    /**
     * Title given to placeholder plans made for plan-schema references. resolvePlanReferences
     * looks for exactly this title, so a plan from the file titled REF is treated as a placeholder
     * as well.
     */
    private static final String REF_INDICATOR = "REF";
    private static final String ERR_PLAN_NOT_FOUND = "Referenced plan can't be found";

    // File that stores the syntax information
    private String xmlFilename = null;
    // The main plans of the asbru syntax in the file
    private java.util.Vector plans = null;

    // factory anf XML parser for SAX handling
    private javax.xml.parsers.SAXParserFactory spf = null;
    /**
     * Created once in the constructor and reused by every later readFromXMLFile call.
     */
    private javax.xml.parsers.SAXParser saxParser = null;
    // Stack used for plan parsing
    private java.util.Stack planStack = null;
    /**
     * True between the start and end of a plan-activation element. It is a plain flag, not a depth
     * count, so an inner plan-activation that ends clears it for the outer one too.
     */
    private boolean planActivation = false;
    private boolean inSubplans = false;

    /**
     * Constructor
     * 
     * @see         org.xml.sax.helpers.DefaultHandler
     * @exception   ParserConfigurationException ParserConfigurationException used for processing Asbru files
     * @exception   SAXException SAXException while reading Asbru files
     * @exception   IOException I/O exception while reading Asbru files
     */
    public AsbruFile() throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException, java.io.IOException {
        // Without a filename the parser is prepared but nothing is read until setXMLFilename and
        // readFromXMLFile are called.
        this(null, false);
    }

    /**
     * Constructor
     * @param xmlfile Filename of the file that will be read
     * @see         org.xml.sax.helpers.DefaultHandler
     * @exception   ParserConfigurationException ParserConfigurationException used for processing Asbru files
     * @exception   SAXException SAXException while reading Asbru files
     * @exception   IOException I/O exception while reading Asbru files
     */
    public AsbruFile(String xmlfile) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException, java.io.IOException {
        this(xmlfile, false);
    }

    /**
     * Constructor
     * @param filename Filename of the file that will be read
     * @param validating if true then the files will be checked for xml-validation
     * @see         org.xml.sax.helpers.DefaultHandler
     * @exception   ParserConfigurationException ParserConfigurationException used for processing Asbru files
     * @exception   SAXException SAXException while reading Asbru files
     * @exception   IOException I/O exception while reading Asbru files
     */
    public AsbruFile(String filename, boolean validating) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException, java.io.IOException {
        this.xmlFilename = filename;
        spf = javax.xml.parsers.SAXParserFactory.newInstance();
        spf.setValidating(validating);
        // external entities are not resolved
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // The parser is built once here; setValidating and the features above apply to all later
        // reads.
        saxParser = spf.newSAXParser();
        if (filename != null) {
            // Reading happens inside the constructor, so parse and I/O errors surface as
            // constructor exceptions.
            readFromXMLFile();
        }
    }

    /**
     * Reads the plan definitions from the xml-file specified by xmlFilename
     * The file will be parsed and its elements will be translated
     * to Asbruplan-objects.
     * @see         org.xml.sax.helpers.DefaultHandler
     * @exception   SAXException SAXException while reading Asbru files
     * @exception   IOException I/O exception while reading Asbru files
     */
    public void readFromXMLFile() throws org.xml.sax.SAXException, java.io.IOException {
        // A missing name and a nonexistent file both throw IOException with the same message.
        if (xmlFilename == null) {
            throw new java.io.IOException(ERR_NO_FILENAME);
        }
        java.io.File file = new java.io.File(xmlFilename);
        if (!file.exists()) {
            throw new java.io.IOException(ERR_NO_FILENAME);
        } else {
            // Parse the input
            org.xml.sax.XMLReader xmlReader = saxParser.getXMLReader();
            // This object handles both content and errors. Its error callbacks rethrow, so any
            // problem the parser reports aborts the read.
            xmlReader.setContentHandler(this);
            xmlReader.setErrorHandler(this);
            // New containers on every call, so a reread replaces earlier plans and drops a stack
            // left over from an aborted parse.
            plans = new java.util.Vector();
            planStack = new java.util.Stack();
            xmlReader.parse(xmlFilename);

            // A reference can name a plan defined later in the file, so references are resolved
            // only after the whole document has been parsed.
            resolvePlanReferences();
        }
    }

    /**
     * When the document is loaded, the references to asbru plans need still to be resolved.
     * This is done with this method.
     */
    private void resolvePlanReferences() {
        // Nothing has been parsed yet.
        if (plans == null) {
            return;
        }
        java.util.Enumeration enumeration = plans.elements();
        // Each top-level plan is walked on its own. A plan reached through a resolved reference is
        // itself top-level and is handled by this loop.
        while (enumeration.hasMoreElements()) {
            resolvePlanReferences((Plan) enumeration.nextElement());
        }
    }

    /**
     * When the document is loaded, the references to asbru plans need still to be resolved.
     * This is done with this method for all subplans of this plan (recursively called)
     * @param plan Plan whose subplans are resolved
     */
    private void resolvePlanReferences(Plan plan) {
        PlanActivation pa = null;
        Plan p1 = null;
        Plan p2 = null;

        // A plan without steps ends the recursion.
        if (plan.getSubplans() == null) {
            return;
        }
        java.util.Enumeration enumeration = plan.getSubplans().elements();
        while (enumeration.hasMoreElements()) {
            // Only plan activations carry plans. Other step kinds are skipped, together with
            // anything inside their branches.
            SingleStep step = (SingleStep) enumeration.nextElement();
            if (step instanceof PlanActivation) {
                pa = (PlanActivation) step;
                p1 = pa.getPlan();
                if (REF_INDICATOR.equals(p1.getTitle())) {
                    // Only top-level plans are searched, by exact name, and the first match in
                    // file order wins.
                    p2 = Plan.findPlan(plans, p1.getName());
                    if (p2 != null) {
                        // The placeholder activation is replaced in place. The vector keeps its
                        // size, so the running enumeration goes on over the remaining positions.
                        // indexOf matches by equals, which for these steps is identity.
                        plan.getSubplans().setElementAt(new PlanActivation(p2), plan.getSubplans().indexOf(step));
                    } else {
                        // An unresolved reference is only logged, and the placeholder titled REF
                        // stays in the tree.
                        System.err.println("AsbruFile:  " + ERR_PLAN_NOT_FOUND + " (" + p1.getName() + ")");
                    }
                }
                // Descends into nested plans. A placeholder has no steps of its own, so for a
                // placeholder this returns at once.
                resolvePlanReferences(p1);
            }
        }
    }

    /**
     * Called from the SAX-parser when a &lt;plan&gt; tag is detected
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @param attributes The specified or defaulted attributes.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    private void handlePlanElementStart(String uri,
            String localName,
            String qName,
            Attributes attributes) {
        String planName = null;
        String planTitle = null;

        // Attributes are matched by qualified name, ignoring case, and other attributes are
        // ignored. Without a name attribute the Plan constructor generates a name.
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getQName(i).equalsIgnoreCase(PLAN_ELEMENT_NAME_ATTR)) {
                planName = attributes.getValue(i);
            } else if (attributes.getQName(i).equalsIgnoreCase(PLAN_ELEMENT_TITLE_ATTR)) {
                planTitle = attributes.getValue(i);
            }
        }
        Plan newplan = new Plan(planName, planTitle);
        // Outermost plans become entries of plans. Nested plans are attached to the enclosing plan
        // as a PlanActivation.
        if (planStack.empty()) {
            plans.addElement(newplan);
        } else {
            Plan oldplan = (Plan) planStack.peek();
            oldplan.addPlanStep(new PlanActivation(newplan));
        }
        // Pushed so that following child elements attach to this plan. The matching end tag pops
        // it.
        planStack.push(newplan);
    }

    /**
     * Called from the SAX-parser when a &lt;plan&gt; tag has endet
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    private void handlePlanElementEnd(String uri,
            String localName,
            String qName) {
        // Pops whatever is on top, which relies on start and end tags being balanced.
        planStack.pop();
    }

    /**
     * Called from the SAX-parser when a &lt;plan-activation&gt; tag is detected
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @param attributes The specified or defaulted attributes.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    private void handlePlanActivationElementStart(String uri,
            String localName,
            String qName,
            Attributes attributes) {
        // Only marks that following plan-schema elements are references.
        planActivation = true;
    }

    /**
     * Called from the SAX-parser when a &lt;plan-activation&gt; tag has endet
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     */
    private void handlePlanActivationElementEnd(String uri,
            String localName,
            String qName) {
        planActivation = false;
    }

    /**
     * Called from the SAX-parser when a &lt;plan-schema&gt; tag is detected
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @param attributes The specified or defaulted attributes.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    private void handlePlanSchemaElementStart(String uri,
            String localName,
            String qName,
            Attributes attributes) {
        // Outside a plan-activation a plan-schema adds nothing. Inside one, it becomes a
        // placeholder plan titled REF that carries only the referenced name, and
        // resolvePlanReferences later swaps it for the real plan.
        String planName = null;
        Plan plan = null;

        // Check for <plan-activation>-tag that means that this
        // tag is called as part of a step in the planhierarchy
        if (planActivation == true) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getQName(i).equalsIgnoreCase(PLAN_SCHEMA_ELEMENT_NAME_ATTR)) {
                    planName = attributes.getValue(i);
                }
            }
            plan = new Plan(planName, REF_INDICATOR);
            // An enclosing plan must be open, because peek on an empty stack throws
            // EmptyStackException.
            Plan oldplan = (Plan) planStack.peek();
            oldplan.addPlanStep(new PlanActivation(plan));
        }
    }

    /**
     * Called from the SAX-parser when a &lt;subplans&gt; tag is detected
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @param attributes The specified or defaulted attributes.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    private void handleSubplansElementStart(String uri,
            String localName,
            String qName,
            Attributes attributes) {
        String planSubplanType = null;
        inSubplans = true;
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getQName(i).equalsIgnoreCase(SUBPLAN_ELEMENT_TYPE_ATTR)) {
                planSubplanType = attributes.getValue(i);
            }
        }
        // The type attribute sets the order of the enclosing plan. For example, parallel gives
        // PARALLEL, and unknown text falls back to SEQUENTIALLY inside Plan.
        Plan oldplan = (Plan) planStack.peek();
        oldplan.setSubplanOrder(planSubplanType);
    }

    /**
     * Called from the SAX-parser when a &lt;subplans&gt; tag has endet
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     */
    private void handleSubplansElementEnd(String uri,
            String localName,
            String qName) {
        inSubplans = false;
    }

    /**
     * Called from the SAX-parser when a &lt;cyclical-plan&gt; tag is detected
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @param attributes The specified or defaulted attributes.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    private void handleCyclicalPlanElementStart(String uri,
            String localName,
            String qName,
            Attributes attributes) {
        // The cyclical plan gets a generated name, and the parent's name plus _cyclical becomes
        // its title, so a parent p1 gives the title p1_cyclical. It is pushed so that its children
        // attach to it and not to the parent.
        CyclicalPlan newplan = new CyclicalPlan(((Plan) planStack.peek()).getName() + "_cyclical");
        Plan oldplan = (Plan) planStack.peek();
        oldplan.addPlanStep(new PlanActivation(newplan));
        planStack.push(newplan);
    }

    /**
     * Called from the SAX-parser when a &lt;cyclical-plan&gt; tag has endet
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     */
    private void handleCyclicalPlanElementEnd(String uri,
            String localName,
            String qName) {
        planStack.pop();
    }

    /**
     * Receive notification of a fatal error during the parsing of an xml file.
     * @param e The exception with the error information.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void fatalError(SAXParseException e) throws SAXParseException {
        // Rethrowing aborts the parse, and the exception reaches the caller of readFromXMLFile.
        System.err.println("AsbruFile - fatal error while parsing:  " + xmlFilename);
        throw e;
    }

    /**
     * Receive notification of a error during the parsing of an xml file.
     * @param e The exception with the error information.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void error(SAXParseException e) throws SAXParseException {
        System.err.println("AsbruFile - error while parsing:  " + xmlFilename);
        // Recoverable errors also abort the parse, including validation failures when validating
        // is on.
        throw e;
    }

    /**
     * Receive notification of a warning during the parsing of an xml file.
     * @param e The exception with the error information.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void warning(SAXParseException e) throws SAXParseException {
        System.err.println("AsbruFile - warning while parsing:  " + xmlFilename);
        // Warnings stop the parse as well, since the exception is rethrown.
        throw e;
    }


    /**
     * Receive notification of the beginning of a document.
     * The SAX parser will invoke this method only once, before any other methods in this interface or the DTDHandler interface (except for setDocumentLocator).
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void startDocument() {
    }

    /**
     * Receive notification of the start of an element.
     * The Parser will invoke this method at the beginning of every element in the XML document; there will be a corresponding endElement event for every startElement event (even when the element is empty). All of the element's content will be reported, in order, before the corresponding endElement event.
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @param attributes The specified or defaulted attributes.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Matching uses qName and ignores case. A namespace-prefixed name such as x:plan does not
        // match, and unknown elements are ignored.
        if (qName.equalsIgnoreCase(PLAN_ELEMENT_NAME)) {
            handlePlanElementStart(uri, localName, qName, attributes);
        } else if (qName.equalsIgnoreCase(PLAN_ACTIVATION_ELEMENT_NAME)) {
            handlePlanActivationElementStart(uri, localName, qName, attributes);
        } else if (qName.equalsIgnoreCase(PLAN_SCHEMA_ELEMENT_NAME)) {
            handlePlanSchemaElementStart(uri, localName, qName, attributes);
        } else if (qName.equalsIgnoreCase(SUBPLANS_ELEMENT_NAME)) {
            handleSubplansElementStart(uri, localName, qName, attributes);
        } else if (qName.equalsIgnoreCase(CYCLICAL_PLAN_ELEMENT_NAME)) {
            handleCyclicalPlanElementStart(uri, localName, qName, attributes);
        }
    }

    /**
     * Receive notification of character data inside an element.
     * By default, do nothing. Application writers may override this method to take specific actions for each chunk of character data (such as adding the data to a node or buffer, or printing it to a file).
     * @param ch The characters.
     * @param start The start position in the character array.
     * @param length The number of characters to use from the character array.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void characters(char[] ch, int start, int length) {
    }

    /**
     * Receive notification of the end of an element.
     * @param uri The URI.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param qName The qualified name (with prefix), or the empty string if qualified names are not available.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void endElement(String uri, String localName, String qName) {
        // The end of a plan and the end of a cyclical-plan each pop one entry, mirroring the
        // pushes in startElement.
        if (qName.equalsIgnoreCase(PLAN_ELEMENT_NAME)) {
            handlePlanElementEnd(uri, localName, qName);
        } else if (qName.equalsIgnoreCase(PLAN_ACTIVATION_ELEMENT_NAME)) {
            handlePlanActivationElementEnd(uri, localName, qName);
        } else if (qName.equalsIgnoreCase(CYCLICAL_PLAN_ELEMENT_NAME)) {
            handleCyclicalPlanElementEnd(uri, localName, qName);
        }
    }

    /**
     * Receive notification of the end of a document.
     * The SAX parser will invoke this method only once, 
     * and it will be the last method invoked during the parse. 
     * The parser shall not invoke this method until it has 
     * either abandoned parsing (because of an unrecoverable error) 
     * or reached the end of input.
     * @see org.xml.sax.helpers.DefaultHandler
     */
    @Override
    public void endDocument() {
    }

    /**
     * Set the filename the file with the Asbru-Plans which needs to 
     * be parsed afterwards
     * @param filename name of file wih the Asbru-Plans
     */
    public void setXMLFilename(String filename) {
        // Only stores the name; readFromXMLFile must be called to parse the file.
        xmlFilename = filename;
    }

    /**
     * Returns the filename from which the Asbru-Plans need to 
     * be parsed
     * @return name of file wih the Asbru-Plans
     */
    public String getXMLFilename() {
        return xmlFilename;
    }

    /**
     * Get all main Asbru-Plans that are in the file
     * @return main Asbru-Plans in the file
     */
    public java.util.Vector getPlans() {
        // Null until a file has been read. After that it is the live vector of top-level plans.
        return plans;
    }
}

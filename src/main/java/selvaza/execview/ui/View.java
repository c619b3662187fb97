package selvaza.execview.ui;

/**
 * Selection models match views by the identity of their user object.
 */
public interface View {

    /**
     * Sets the user object that this view is based on
     *
     * @param userObject an object that should be the view's content
     */
    public void setUserObject(Object userObject);

    public Object getUserObject();

}

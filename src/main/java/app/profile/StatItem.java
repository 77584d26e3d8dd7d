/*
 * Holds one profile statistic: a view id, the display value text, the label, and a selection flag
 * that starts false.
 */
package app.profile;

/**
 * Representa un item de estaditicas de perfil
 */

public class StatItem
{
    private String label;
    private String value;
    /**
     * Used by StatBox as its view id.
     */
    private int id;
    private boolean selected;

    public StatItem(int id, String value, String label)
    {
        this.id = id;
        this.label = label;
        this.value = value;
        selected = false;
    }

    public String getLabel()
    {
        return label;
    }

    public String getValue()
    {
        return value;
    }

    public int getId()
    {
        return id;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}

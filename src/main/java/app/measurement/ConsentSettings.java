/*
 * Holds a three-way consent (granted, denied, or unset as null) for each ConsentType together with
 * an int source, and converts it to and from Bundles, a short string code and a readable form. No
 * method here changes consents after construction; intersect and withFallback build new instances
 * from both operands. serialize and fromString share one format, "G1" followed by one character
 * for each of the first two ConsentType.allTypes entries, so a string written by one is read back
 * by the other. equals and hashCode both treat unset as a value distinct from granted and denied,
 * and both include source.
 */
package app.measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Iterator;

public final class ConsentSettings
{

    /**
     * Only AD_STORAGE and ANALYTICS_STORAGE are put, and either may be null.
     */
    public ConsentSettings( Boolean boolean1, Boolean boolean2, int i )
    {
        consents = new EnumMap(ConsentType.class);
        consents.put(ConsentType.AD_STORAGE, boolean1);
        consents.put(ConsentType.ANALYTICS_STORAGE, boolean2);
        source = i;
    }

    /**
     * putAll copies the entries into a fresh map, so later changes to the argument map do not
     * reach this instance.
     */
    public ConsentSettings( EnumMap enummap, int i )
    {
        consents = new EnumMap(ConsentType.class);
        consents.putAll(enummap);
        source = i;
    }

    public static ConsentSettings fromBundle( int i, Bundle bundle )
    {
        // A null bundle leaves both types unset, the same consents as DEFAULT but with the given
        // source.
        if(bundle == null)
            return new ConsentSettings(null, null, i);
        EnumMap enummap = new EnumMap(ConsentType.class);
        ConsentType aconsenttype[] = ConsentType.values();
        int j = aconsenttype.length;
        for(int k = 0; k < j; k++)
        {
            ConsentType consenttype = aconsenttype[k];
            // Each type is looked up under its value string; only exactly "granted" or "denied"
            // set a value, and any other string or a missing key leaves the type null. Example:
            // "granted" gives TRUE, "GRANTED" gives null.
            String s = bundle.getString(consenttype.value);
            Boolean boolean1;
            if(s != null)
            {
                if(s.equals("granted"))
                    boolean1 = Boolean.TRUE;
                else
                if(s.equals("denied"))
                    boolean1 = Boolean.FALSE;
                else
                    boolean1 = null;
            } else
            {
                boolean1 = null;
            }
            enummap.put(consenttype, boolean1);
        }

        return new ConsentSettings(enummap, i);
    }

    public static ConsentSettings fromString( int i, String s )
    {
        EnumMap enummap = new EnumMap(ConsentType.class);
        if(s != null)
        {
            int j = 0;
            // After the increment k is j+1, so the characters at indexes 2 and 3 are read,
            // skipping the two-character prefix that serialize writes. Example: "G1-0" gives
            // allTypes[0] null (from '-') and allTypes[1] FALSE (from '0').
            while(j < 2) 
            {
                ConsentType consenttype = ConsentType.allTypes[j];
                j++;
                int k = j + 1;
                // A string too short for index k leaves that type out of the map; get then returns
                // null, which every other method treats as unset.
                if(k < s.length())
                {
                    char c = s.charAt(k);
                    Boolean boolean1 = null;
                    if(c != '-')
                    {
                        // Any character other than '-', '0' or '1' also leaves the value null.
                        if(c != '0')
                        {
                            if(c == '1')
                                boolean1 = Boolean.TRUE;
                        } else
                        {
                            boolean1 = Boolean.FALSE;
                        }
                    } else
                    {
                        boolean1 = null;
                    }
                    enummap.put(consenttype, boolean1);
                }
            }
        }
        return new ConsentSettings(enummap, i);
    }

    public final boolean equals( Object obj )
    {
        if(!(obj instanceof ConsentSettings))
            return false;
        ConsentSettings consentsettings = (ConsentSettings)obj;
        ConsentType aconsenttype[] = ConsentType.values();
        int i = aconsenttype.length;
        for(int j = 0; j < i; j++)
        {
            ConsentType consenttype = aconsenttype[j];
            Boolean boolean1 = (Boolean)consents.get(consenttype);
            // Each value maps to 0 for unset, 1 for granted and 2 for denied, so a missing key and
            // an explicit null compare equal.
            int k;
            if(boolean1 == null)
                k = 0;
            else
            if(boolean1.booleanValue())
                k = 1;
            else
                k = 2;
            Boolean boolean3 = (Boolean)consentsettings.consents.get(consenttype);
            int l;
            if(boolean3 == null)
                l = 0;
            else
            if(boolean3.booleanValue())
                l = 1;
            else
                l = 2;
            if(k != l)
                return false;
        }

        // Matching consents with different sources are still unequal.
        return source == consentsettings.source;
    }

    public final int hashCode()
    {
        // Values are mixed in ConsentType order. For example, source 5 with TRUE then null gives 85,
        // then 1+85*31=2636, then 2636*31=81716.
        int i = source * 17;
        ConsentType aconsenttype[] = ConsentType.values();
        for(int k = 0; k < aconsenttype.length; k++)
        {
            Boolean boolean1 = (Boolean)consents.get(aconsenttype[k]);
            int j;
            if(boolean1 == null)
                j = 0;
            else
            if(boolean1.booleanValue())
                j = 1;
            else
                j = 2;
            i = j + i * 31;
        }

        return i;
    }

    public final boolean isGranted( ConsentType consenttype )
    {
        Boolean boolean1 = (Boolean)consents.get(consenttype);
        // An unset type counts as granted; only an explicit FALSE returns false.
        return boolean1 == null || boolean1.booleanValue();
    }

    public final ConsentSettings intersect( ConsentSettings consentsettings )
    {
        EnumMap enummap = new EnumMap(ConsentType.class);
        ConsentType aconsenttype[] = ConsentType.values();
        int i = aconsenttype.length;
        for(int j = 0; j < i; j++)
        {
            ConsentType consenttype = aconsenttype[j];
            Boolean boolean1 = (Boolean)consents.get(consenttype);
            Boolean boolean2 = (Boolean)consentsettings.consents.get(consenttype);
            // Unset defers to the other side, and when both are set the result is granted only if
            // both are. Example: TRUE with null gives TRUE, TRUE with FALSE gives FALSE, null with
            // null stays null.
            if(boolean1 == null)
                boolean1 = boolean2;
            else
            if(boolean2 != null)
                if(!boolean1.booleanValue() || !boolean2.booleanValue())
                    boolean1 = Boolean.FALSE;
                else
                    boolean1 = Boolean.TRUE;
            enummap.put(consenttype, boolean1);
        }

        // The merged result carries source 100, the same as DEFAULT, whatever the sources of the
        // two operands.
        return new ConsentSettings(enummap, 100);
    }

    public final boolean isNewlyDenied( ConsentSettings consentsettings, ConsentType... aconsenttype )
    {
        for(int i = 0; i < aconsenttype.length; i++)
        {
            ConsentType consenttype = aconsenttype[i];
            // True when a listed type is denied here but was granted or unset in the argument;
            // unlisted types are ignored, and an empty list returns false.
            if(consents.get(consenttype) == Boolean.FALSE && consentsettings.consents.get(consenttype) != Boolean.FALSE)
                return true;
        }

        return false;
    }

    public final ConsentSettings withFallback( ConsentSettings consentsettings )
    {
        EnumMap enummap = new EnumMap(ConsentType.class);
        ConsentType aconsenttype[] = ConsentType.values();
        int i = aconsenttype.length;
        for(int j = 0; j < i; j++)
        {
            ConsentType consenttype = aconsenttype[j];
            Boolean boolean1 = (Boolean)consents.get(consenttype);
            Boolean boolean2 = boolean1;
            // Own values win; only unset types are filled from the argument, and the result keeps
            // this instance's source.
            if(boolean1 == null)
                boolean2 = (Boolean)consentsettings.consents.get(consenttype);
            enummap.put(consenttype, boolean2);
        }

        return new ConsentSettings(enummap, source);
    }

    public final String serialize()
    {
        StringBuilder stringbuilder = new StringBuilder("G1");
        ConsentType aconsenttype[] = ConsentType.allTypes;
        // Writes '1' for granted, '0' for denied and '-' for unset, so TRUE then null gives
        // "G11-".
        for(int i = 0; i < 2; i++)
        {
            ConsentType consenttype = aconsenttype[i];
            Boolean boolean1 = (Boolean)consents.get(consenttype);
            char c;
            if(boolean1 == null)
                c = '-';
            else
            if(boolean1.booleanValue())
                c = '1';
            else
                c = '0';
            stringbuilder.append(c);
        }

        return stringbuilder.toString();
    }

    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("settings: source=");
        stringbuilder.append(source);
        ConsentType aconsenttype[] = ConsentType.values();
        int i = aconsenttype.length;
        for(int j = 0; j < i; j++)
        {
            ConsentType consenttype = aconsenttype[j];
            stringbuilder.append(", ");
            stringbuilder.append(consenttype.name());
            stringbuilder.append("=");
            Boolean boolean1 = (Boolean)consents.get(consenttype);
            String s;
            if(boolean1 == null)
                s = "uninitialized";
            else
            if(true == boolean1.booleanValue())
                s = "granted";
            else
                s = "denied";
            stringbuilder.append(s);
        }

        return stringbuilder.toString();
    }

    /**
     * Both types unset with source 100, so isGranted returns true for any type on it.
     */
    public static final ConsentSettings DEFAULT;
    public final EnumMap consents;
    public final int source;

    static 
    {
        DEFAULT = new ConsentSettings(null, null, 100);
    }
}

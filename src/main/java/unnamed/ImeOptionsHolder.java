/*
 * Value object for keyboard options in which only the hint locale list varies, and it starts as
 * TextLocaleList.EMPTY; equality compares only that list, and toString prints fixed values for
 * every other option.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ImeOptionsHolder {
	
	public final TextLocaleList options;

    public static final int $stable;
    
    static {
        $stable = 0;
    	new ImeOptionsHolder();
    }
    
    public ImeOptionsHolder() {    	
    	this.options = TextLocaleList.EMPTY;    	
	}    

    public final int hashCode() {
        // The locale list's hash minus a fixed constant, so equal options give equal hashes as
        // equals requires.
        return this.options.localeList.hashCode() - 532689276;
    }

    public final String toString() {
        return "ImeOptions(singleLine=false, capitalization=None, autoCorrect=true, keyboardType=Text, imeAction=Default, platformImeOptions=null, hintLocales=" + this.options + ")";
    }

	public final boolean equals(Object object) {
    	if (this != object) {
    		if (!(object instanceof ImeOptionsHolder) || !Intrinsics.areEqual(this.options, ((ImeOptionsHolder) object).options)) {
            	return false;
        	}
    	}    	
		return true;
	}
	
}

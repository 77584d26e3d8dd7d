package app.params;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

/**
 * Modelo de datos para parámetros dinámicos.
 *
 * <p>Contiene los siguientes campos:</p>
 * <ul>
 *   <li><b>requiredFields:</b> Mapa de campos obligatorios</li>
 *   <li><b>data:</b> Lista de datos dinámicos</li>
 *   <li><b>url:</b> URL asociada</li>
 * </ul>
 */
public final class DynamicParams {
    /**
     * Mapa de campos obligatorios.
     */
    private final Map requiredFields;

    /**
     * Lista de datos dinámicos.
     */
    private final ArrayList data;

    /**
     * URL asociada.
     */
    private final String url;

    /**
     * Constructor completo de DynamicParams.
     *
     * @param requiredFields Mapa de campos obligatorios
     * @param data Lista de datos dinámicos
     * @param url URL asociada
     */
    public DynamicParams(Map requiredFields, ArrayList data, String url) {
        // All three arguments are checked first, so the fields below are never null and hashCode
        // can dereference them.
        Intrinsics.checkNotNullParameter(requiredFields, "requiredFields");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(url, "url");
        this.requiredFields = requiredFields;
        this.data = data;
        this.url = url;
    }

    /**
     * Getter de la lista de datos dinámicos.
     *
     * @return Lista de datos dinámicos
     */
    public final ArrayList getData() {
        return this.data;
    }

    /**
     * Getter del mapa de campos obligatorios.
     *
     * @return Mapa de campos obligatorios
     */
    public final Map getRequiredFields() {
        return this.requiredFields;
    }

    /**
     * Getter de la URL.
     *
     * @return URL asociada
     */
    public final String getUrl() {
        return this.url;
    }

    /**
     * Compara dos DynamicParams por igualdad.
     *
     * @param other Objeto a comparar
     * @return true si todos los campos son iguales, false en caso contrario
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DynamicParams)) {
            return false;
        } else {
            DynamicParams otherParams = (DynamicParams)other;
            // Fields are compared in the same order hashCode combines them; equal objects give
            // equal hashes.
            if (!Intrinsics.areEqual(this.requiredFields, otherParams.requiredFields)) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, otherParams.data)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.url, otherParams.url);
            }
        }
    }

    /**
     * Calcula el hash code del objeto.
     *
     * @return Hash code del objeto
     */
    public int hashCode() {
        // Combined as (a*31 + b)*31 + c, e.g. hashes 1, 2, 3 give (31+2)*31+3 = 1026.
        return ((this.requiredFields.hashCode() * 31 + this.data.hashCode()) * 31 + this.url.hashCode());
    }

    /**
     * Representación en String del objeto.
     *
     * @return String con formato "DynamicParams(requiredFields=..., data=..., url=...)"
     */
    public String toString() {
        return "DynamicParams(requiredFields=" + this.requiredFields + ", data=" + this.data + ", url=" + this.url + ')';
    }
}

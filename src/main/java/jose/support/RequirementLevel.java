/*
 * Three levels of how strongly something is required: required, recommended, optional.
 */
package jose.support;

public enum RequirementLevel {
      REQUIRED,
   RECOMMENDED,
      OPTIONAL,
}

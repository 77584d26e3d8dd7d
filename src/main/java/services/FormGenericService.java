package services;

/**
 * The service a generic form field takes its values from; GenericField only holds it.
 */
public interface FormGenericService {
}

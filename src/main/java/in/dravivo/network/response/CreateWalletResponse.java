package in.dravivo.network.response;

/**
 * Answer to registerCustomer and cashIn. Adds no fields beyond GenericResponse; the balance
 * mapper reads the inherited ones.
 */
public class CreateWalletResponse extends GenericResponse {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package norvevia.techno.dhobisamaj;

public class LoginHomePage {

}

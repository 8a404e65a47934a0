/*
 * Holds one compile-time string constant naming the CAS SSO module.
 */
package torrirex

const val CasSsoModuleName = "CasSsoModuleImpl"

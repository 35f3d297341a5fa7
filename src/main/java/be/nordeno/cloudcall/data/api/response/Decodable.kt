package be.nordeno.cloudcall.data.api.response

/**
 * Interface used as a type parameter for [ApiResponse].
 * */
interface Decodable

/*
 * CRUD repository for SagaEntry records keyed by String ids, backed by Redis.
 */
package uz.kassa.microservice.saga.model.repository;

import org.springframework.data.repository.CrudRepository;

import uz.kassa.microservice.saga.model.domain.SagaEntry;

public interface SagaRepository extends CrudRepository<SagaEntry, String> {
}
